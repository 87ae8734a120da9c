/*
 * Lets the user choose a point on a Google map by panning it, by device location or by text
 * search, and turns the map's centre into an address the backend has checked. The camera idle
 * listener, location fixes and search picks all set selectedLatLng, and updateMarker
 * reverse-geocodes it on a worker thread to fill longAddress and the address note. A config value
 * picks one of two search modes: a debounced RxJava subject that queries the backend autocomplete,
 * or a delayed autocomplete view fed by its own adapter. Saving sends longAddress and the
 * coordinates to the backend, and the reply becomes an Address. That Address goes back to the
 * caller directly or through AddressEditorActivity, whose OK result is passed on. onCreate or
 * onStart creates the search subject, and onStop completes it and removes location updates.
 */
package com.alnolin.android.apps.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.AddressEditorActivity;
import com.alnolin.android.apps.map.geo.DelayAutoCompleteTextView;
import com.alnolin.android.apps.map.geo.GeoAutoCompleteAdapter;
import com.alnolin.android.apps.map.geo.GeoSearchResult;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Its API calls go through the base class: initApiCall(indicator) has getCall build the request,
 * and the reply comes back to doOnApiCallSuccess or doOnApiCallFail under the same indicator.
 */
public class MapsActivity extends ApiSupportedActivity implements OnMapReadyCallback {
  /**
   * Call indicator to get user address from map lat long
   */
  private static final int INDICATOR_CALL_GET_MAP = 1;

  /**
   * Request code for the result of the address editor
   */
  private static final int INDICATOR_INTENT_ADD_ADDRESS = 9874;

  /**
   * Call indicator to load autocomplete
   */
  private static final int INDICATOR_CALL_GET_ADDRESS = 31;

  /**
   * Matched in onRequestPermissionsResult so that only the answer to this activity's location
   * request starts location updates.
   */
  private static final int REQUEST_LOCATION_PERMISSION = 1001;

  Account account;
  ConstraintLayout clLoading;
  SupportMapFragment mapFragment;
  View mapPin;
  AppCompatAutoCompleteTextView searchViewNew;
  RelativeLayout searchLayoutOld;
  ConstraintLayout searchLayoutNew;
  DelayAutoCompleteTextView searchViewOld;
  ImageView searchClearButtonNew;
  View searchClearButtonOld;
  TextView addressMarker;
  Button saveButton;
  /**
   * Raw "data" array from the last autocomplete reply; it is replaced on every reply and is empty
   * when the reply has no usable data.
   */
  JsonArray addressListJson;
  /**
   * Descriptions shown in the debounced search dropdown, rebuilt on each autocomplete reply; the
   * item click handler falls back to it by position.
   */
  ArrayList<String> addressList;
  /**
   * Kept as text from config; each use parses it, and the debounced path falls back to 4 when
   * parsing fails.
   */
  String minSearchChars;
  private PublishSubject<String> searchSubject;
  private GoogleMap googleMap;
  /**
   * Map point the save button submits; stays null until the map reports a camera position, a
   * location fix arrives or a search resolves.
   */
  private LatLng selectedLatLng;
  /**
   * Address text sent with the save request; reverse geocoding overwrites it each time the
   * geocoder returns a result for the map centre.
   */
  private String longAddress = "";
  /**
   * Query for the autocomplete call, set by the debounced subscriber just before the call starts.
   */
  String keySearch = "";
  private String isUseDebounce = "1"; // 1 = debounce, other = old
  private boolean isFromRegister;
  private boolean isJustGetAlamat;
  private boolean isDefaultAddress;
  private boolean isFromNew;
  private boolean isFromEdit;
  private Address addressFromButton;
  /**
   * Position passed in by the caller, (0,0) when no extras are given; a non-zero value takes
   * precedence over the device location.
   */
  private LatLng editedLatLng;
  private Geocoder geocoder;
  private FusedLocationProviderClient fusedLocationClient;
  /**
   * Held so that onStop can remove the fast-update callback if it is still registered.
   */
  private LocationCallback locationCallback;
  /**
   * Handle of the debounce subscription, captured in onSubscribe and disposed in onStop and
   * onDestroy.
   */
  private Disposable searchDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.maps_activity);
    DebugUtils.getInstance().v("onCreate: MapsActivity");

    geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

    if (Build.VERSION.SDK_INT >= 33) {
      // From API 33 the typed getParcelableExtra overload is used; older releases only have the
      // untyped one.
      account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT", Account.class);
    } else {
      account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
    }
    // Without an account extra, the logged-in account from the local database fills the name and
    // phone fields of the saved address.
    if (account == null) account = getDbHelper().getLoggedinAccount();

    isFromRegister = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", false);
    isDefaultAddress = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS", false);
    isFromNew = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS", false);
    isFromEdit = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS", false);
    isJustGetAlamat = getIntent().getBooleanExtra("INDICATOR_EXTRA_GET_ADDRESS", false);
    double latitude = getIntent().getDoubleExtra("EXTRA_MAP_LATITUDE", 0);
    double longitude = getIntent().getDoubleExtra("EXTRA_MAP_LONGITUDE", 0);
    // Missing extras give 0, so editedLatLng is (0,0), which onMapReady and the location callbacks
    // treat as "no edited position".
    editedLatLng = new LatLng(latitude, longitude);

    addressList = new ArrayList<>();

    // Only the exact value "1" selects the debounced search; any other value, including a missing
    // one that gets a different default, selects the delayed autocomplete view.
    isUseDebounce = getDbHelper().getConfigParam("mapaddress_debounce_config", "1");
    minSearchChars = getDbHelper().getConfigParam("limit_maps_android", "4");

    Toolbar toolbar = findViewById(R.id.toolbar);
    mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_activity_fragment);
    mapPin = findViewById(R.id.map_activity_pin);
    clLoading = findViewById(R.id.cl_loading);

    searchLayoutNew = findViewById(R.id.map_activity_search_container_new);
    searchViewNew = findViewById(R.id.map_activity_search_new);
    searchClearButtonNew = findViewById(R.id.map_activity_search_button_clear_new);

    searchLayoutOld = findViewById(R.id.map_activity_search_container_old);
    searchViewOld = findViewById(R.id.map_activity_search_old);
    searchClearButtonOld = findViewById(R.id.map_activity_search_button_clear_old);

    addressMarker = findViewById(R.id.map_activity_address_note);
    saveButton = findViewById(R.id.map_activity_save);

    initToolbar(toolbar, getString(R.string.map_title), !isFromRegister);
    initSearchView();
    mapFragment.getMapAsync(this);

    saveButton.setOnClickListener(view -> {
      // Nothing has been placed yet, so there are no coordinates for the request.
      if (selectedLatLng == null) return;

      setProgressDialog(INDICATOR_CALL_GET_MAP, getString(R.string.map_completion_validating_progress));
      // The reply arrives in doOnApiCallSuccess or doOnApiCallFail under INDICATOR_CALL_GET_MAP.
      initApiCall(INDICATOR_CALL_GET_MAP);
    });
  }

  private void initSearchView() {
    if (Objects.equals(isUseDebounce, "1")) {
      searchLayoutNew.setVisibility(View.VISIBLE);
      searchLayoutOld.setVisibility(View.GONE);

      // Must run before the text watcher below can emit, because onTextChanged does nothing while
      // searchSubject is null.
      startSearchSubject();

      searchViewNew.setOnItemClickListener((parent, view, position, id) -> {
        View currentFocusedView = act().getCurrentFocus();
        if (currentFocusedView != null) {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }

        addressMarker.setText("Loading ...");
        searchViewNew.setText("");

        // Cek apakah item dari AutoComplete atau dari API
        Object selectedItem = parent.getItemAtPosition(position);

        // Dropdown items come from an ArrayAdapter<String>, so this branch handles them; the
        // positional lookup only applies to other item types.
        if (selectedItem instanceof String) {
          moveToLocation((String) selectedItem);
        } else {
          if (position >= 0 && position < addressList.size()) {
            moveToLocation(addressList.get(position));
          }
        }
      });

      searchViewNew.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          Log.d(TAG, "onTextChanged : " + s);
          // A minimum that cannot be parsed falls back to 4; the comparison is strict, so with 4 a
          // query is emitted only from the fifth character.
          int minChars;
          try {
            minChars = Integer.parseInt(minSearchChars);
          } catch (Exception e) {
            minChars = 4;
          }
          if (s.length() > minChars) {
            if (searchSubject != null) {
              // Emitting into a completed subject would be ignored, so the check keeps text
              // changes after onComplete from being pushed.
              if (!searchSubject.hasComplete()) searchSubject.onNext(s.toString());
            }
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
          if (Objects.equals(isUseDebounce, "1")) {
            LayoutUtils.getInstance().setVisibility(searchClearButtonNew, s.length() > 0);
          } else {
            LayoutUtils.getInstance().setVisibility(searchClearButtonOld, s.length() > 0);
          }
        }
      });

      searchClearButtonNew.setOnClickListener(view -> {
        if (searchViewNew != null) {
          searchViewNew.setText("");
        }
      });
    } else {
      searchLayoutNew.setVisibility(View.GONE);
      searchLayoutOld.setVisibility(View.VISIBLE);

      // Both config values are parsed without a fallback in this mode, so they must be numeric.
      searchViewOld.setAutoCompleteDelay(Integer.parseInt(getDbHelper().getConfigParam("delay_maps_android", "1000")));
      searchViewOld.setThreshold(Integer.parseInt(minSearchChars));
      searchViewOld.setAdapter(new GeoAutoCompleteAdapter(this));
      searchViewOld.setOnItemClickListener((parent, view, position, id) -> {
        GeoSearchResult result = (GeoSearchResult) parent.getItemAtPosition(position);
        searchViewOld.setText(result.description());
        // Set from the pick's display text for now, but the reverse geocode started by
        // moveToLocation replaces it once the geocoder returns a result.
        longAddress = result.display();

        View currentFocusedView = getCurrentFocus();
        if (currentFocusedView != null) {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }

        moveToLocation(result.description());
      });

      searchViewOld.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          LayoutUtils.getInstance().setVisibility(searchClearButtonOld, s.length() > 0);

          // Flags the field while it is shorter than the minimum, with the same minimum used as
          // the view's threshold.
          if (searchViewOld.getText().length() < Integer.parseInt(minSearchChars)) {
            searchViewOld.setError("Minimal " + minSearchChars + " karakter");
          }
        }
      });
      searchClearButtonOld.setOnClickListener(view -> {
        if (searchViewOld != null) {
          searchViewOld.setText("");
        }
      });
    }
  }

  private void startSearchSubject() {
    searchSubject = PublishSubject.create();
    // Default quiet period of 1000 ms, used when the config value is missing or not a number.
    long debounceTime = 1000L;
    try {
      debounceTime = Long.parseLong(getDbHelper().getConfigParam("debouncing_time") == null ? "1000"
          : getDbHelper().getConfigParam("debouncing_time") + "");
    } catch (Exception e) {
      // keep the default debounce time
    }
    // debounce passes on a value only after the given quiet time with no newer text; typing five
    // letters quickly with a 1000 ms window starts a single autocomplete call for the full text.
    searchSubject.debounce(debounceTime, TimeUnit.MILLISECONDS)
                 .subscribe(new Observer<String>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                     Log.d(TAG, "onSubscribe");
                     searchDisposable = d;
                   }

                   @Override
                   public void onNext(String s) {
                     Log.d(TAG, "onNext : " + s);
                     // keySearch must be set before initApiCall, because getCall reads it to build
                     // the autocomplete request.
                     keySearch = s;
                     initApiCall(INDICATOR_CALL_GET_ADDRESS);
                   }

                   @Override
                   public void onError(Throwable e) {
                     Log.d(TAG, "onError", e);
                   }

                   @Override
                   public void onComplete() {
                     Log.d(TAG, "onComplete");
                   }
                 });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onCreate already creates the subject, so this only recreates it after onStop has completed
    // it and set it to null.
    if (Objects.equals(isUseDebounce, "1") && searchSubject == null) startSearchSubject();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;

    AlertDialog.Builder ab = new AlertDialog.Builder(act());
    ab.setMessage(getString(R.string.map_note_be_sure)).setPositiveButton("OK", null).setCancelable(false).show();

    // Fires after every camera move, including the animations started by updateMarker, so the
    // centre is geocoded again once each move ends.
    googleMap.setOnCameraIdleListener(() -> {
      selectedLatLng = googleMap.getCameraPosition().target;
      updateMarker(false, 17f); // update address saat drag selesai
    });

    checkPermissionAndStart();

    // An edited position given by the caller is shown and animated to here, in addition to any
    // device location.
    if (editedLatLng != null && (editedLatLng.latitude != 0 || editedLatLng.longitude != 0)) {
      selectedLatLng = editedLatLng;
      updateMarker(true, 17f);
    }
  }

  private void checkPermissionAndStart() {
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    } else {
      startLocationUpdates();
    }
  }

  private void startLocationUpdates() {
    // setMyLocationEnabled needs the granted permission, so this guards both callers,
    // checkPermissionAndStart and the permission result.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) return; // seharusnya sudah di-handle sebelum masuk ke sini

    googleMap.setMyLocationEnabled(true);
    googleMap.getUiSettings().setMyLocationButtonEnabled(true);

    // Geser tombol my-location ke bawah
    modifyPositionButton();

    // Coba getCurrentLocation dengan fallback requestLocationUpdates
    fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                       .addOnSuccessListener(location -> {
                         if (location != null) {
                           LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                           // A device fix moves the map only when the caller gave no edited
                           // position, or when nothing has been selected yet, so an address being
                           // edited is not overridden.
                           if (selectedLatLng == null || editedLatLng == null ||
                               (editedLatLng.latitude == 0 && editedLatLng.longitude == 0)) {
                             selectedLatLng = latLng;
                             updateMarker(true, 17f);
                           }
                         } else {
                           // getCurrentLocation return null → coba requestLocationUpdates
                           requestFastLocationUpdates();
                         }
                       })
                       .addOnFailureListener(e -> {
                         // getCurrentLocation gagal → coba requestLocationUpdates
                         requestFastLocationUpdates();
                       })
    ;
  }

  private void requestFastLocationUpdates() {
    // Interval and delays of 0 ask for fixes as soon as they arrive; the callback below removes
    // itself after the first fix it accepts.
    LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0)
        .setMinUpdateIntervalMillis(0)
        .setMaxUpdateDelayMillis(0)
        .build();

    locationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(@NonNull LocationResult locationResult) {
        Location loc = locationResult.getLastLocation();
        if (loc != null) {
          LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
          // Same precedence as the single-fix path; when this condition fails the callback stays
          // registered until onStop removes it.
          if (selectedLatLng == null || editedLatLng == null ||
              (editedLatLng.latitude == 0 && editedLatLng.longitude == 0)) {
            selectedLatLng = latLng;
            updateMarker(true, 17f);
            // Stop segera setelah lokasi didapat
            fusedLocationClient.removeLocationUpdates(this);
          }
        }
      }
    };

    // Callbacks are delivered on the main looper, so updateMarker and the map calls run on the UI
    // thread.
    fusedLocationClient.requestLocationUpdates(request, locationCallback, getMainLooper());
  }

  private void updateMarker(boolean isAnimate, float zoomLevel) {
    if (googleMap == null || selectedLatLng == null) return;
    // (0,0) is treated as "no position", matching the defaults of the intent extras.
    if (selectedLatLng.latitude == 0 && selectedLatLng.longitude == 0) return;

    addressFromLatLng();

    if (isAnimate) {
      // Geocoding starts before the camera moves; when the animation ends, the idle listener
      // geocodes the same point again.
      googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, zoomLevel));
    }
  }

  private void modifyPositionButton() {
    View mapView = mapFragment.getView();
    if (mapView == null) return;

    // Coba dapatkan tombol my-location berdasarkan tag atau ID standar
    int buttonSizeDp = 56;
    final float scale = getResources().getDisplayMetrics().density;
    // Converts 56 dp to pixels; at a density of 2.0 this gives 112 px for the button's width and
    // height.
    int sizeInPixels = (int) (scale * buttonSizeDp);

    // Di Google Maps, tombol ini biasanya berada di dalam RelativeLayout
    View btnMyLocation = mapView.findViewWithTag("GoogleMapMyLocationButton");
    if (btnMyLocation == null) {
      // Fallback pada ID standar lama
      View root = mapView.findViewById(Integer.parseInt("1"));
      btnMyLocation = ((View) root.getParent()).findViewById(Integer.parseInt("2"));
    }

    if (btnMyLocation != null) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnMyLocation.getLayoutParams();
      // Passing 0 clears the top alignment so the bottom rule can take effect.
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      // setMargins takes pixels, so these offsets are not scaled by density the way the button
      // size is.
      params.setMargins(0, 0, 22, 190);
      params.height = sizeInPixels;
      params.width = sizeInPixels;
      btnMyLocation.setLayoutParams(params);
    }
  }

  private void addressFromLatLng() {
    // Geocoder lookups block, so they run on a worker thread and only the view updates are posted
    // back with runOnUiThread.
    new Thread(() -> {
      try {
        // Latitude dan Longitude dari posisi tengah peta
        double latitude = selectedLatLng.latitude;
        double longitude = selectedLatLng.longitude;

        // Skipped when either coordinate is zero, which is stricter than updateMarker; for example
        // (0, 106.8) passes updateMarker but only dismisses the loading view here.
        if (latitude != 0 && longitude != 0) {
          // Mendapatkan alamat dari latitude dan longitude
          List<android.location.Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

          // Update UI di thread utama
          runOnUiThread(() -> {
            if (addresses != null && !addresses.isEmpty()) {
              // Only the first line of the best match is kept, and this is the text the save
              // request sends.
              longAddress = addresses.get(0).getAddressLine(0);
              addressMarker.setText(longAddress);
              addressMarker.setVisibility(View.VISIBLE);
              // The loading overlay stays up for another 1000 ms after the address is shown; when
              // no match is found only the note is hidden.
              new Handler().postDelayed(() -> {
                clLoading.setVisibility(View.GONE);
              }, 1000);
            } else {
              addressMarker.setVisibility(View.GONE);
            }
          });
        } else {
          runOnUiThread(() -> {
            dismissLoading();
          });
        }
      } catch (IOException e) {
        e.printStackTrace();
        runOnUiThread(() -> {
          dismissLoading();
        });
      }
    }).start();
  }

  // Fungsi untuk memindahkan marker ke lokasi yang dicari
  private void moveToLocation(String addressText) {
    View currentFocusedView = this.getCurrentFocus();
    if (currentFocusedView != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    // The loading view is dismissed on the UI thread on both outcomes below.
    showLoading();
    new Thread(() -> {
      List<android.location.Address> addressList;
      LatLng latLng;
      try {
        // Forward geocoding takes the first match only; an IOException is handled the same way as
        // no match.
        addressList = geocoder.getFromLocationName(addressText, 1);
      } catch (IOException e) {
        e.printStackTrace();
        Log.e(TAG, "initSearchView: Tidak mendapatkan alamat");
        addressList = null;
      }

      if (addressList == null || addressList.isEmpty()) {
        runOnUiThread(() -> {
          dismissLoading();
          LayoutUtils.getInstance().customToast(this, "Alamat tidak ditemukan");
        });
        return;
      }

      android.location.Address location = addressList.get(0);
      latLng = new LatLng(location.getLatitude(), location.getLongitude());
      runOnUiThread(() -> {
        dismissLoading();
        selectedLatLng = latLng;
        // Zoom 21 for a searched place, closer than the 17 used for device and edited positions.
        updateMarker(true, 21f);
      });
    }).start();
  }

  @Override
  protected Call<JsonObject> getCall(int indicator) {
    switch (indicator) {
      case INDICATOR_CALL_GET_MAP:
        // Sends the address text and the current map centre; both come from the last reverse
        // geocode and camera position.
        return getApiService().mapAddress(longAddress, selectedLatLng.latitude, selectedLatLng.longitude);
      case INDICATOR_CALL_GET_ADDRESS:
        return getApiService().getSearchAutocomplete(keySearch);
      default:
        return super.getCall(indicator);
    }
  }

  @Override
  protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
    switch (indicator) {
      case INDICATOR_CALL_GET_MAP:
        // Contact fields from the account are filled only for a full address flow with an account;
        // in the plain address pick (isJustGetAlamat) they stay null.
        addressFromButton = new Address(null,
            !isJustGetAlamat && account != null ? account.getPrefix() : null,
            !isJustGetAlamat && account != null ? account.getName() : null,
            !isJustGetAlamat && account != null ? account.getLastName() : null,
            !isJustGetAlamat && account != null ? account.getMobilePhone() : null,
            validateAddressSegment(response, "id_country"),
            validateAddressSegment(response, "id_province"),
            validateAddressSegment(response, "id_city"),
            validateAddressSegment(response, "id_district"),
            validateAddressSegment(response, "id_village"),
            validateAddressSegment(response, "village"),
            validateAddressSegment(response, "address"),
            validateAddressSegment(response, "zip_code"),
            selectedLatLng.latitude,
            selectedLatLng.longitude,
            validateAddressSegment(response, "country"),
            validateAddressSegment(response, "province"),
            validateAddressSegment(response, "city"),
            validateAddressSegment(response, "district"),
            "",
            false);

        actionComplete();
        break;
      case INDICATOR_CALL_GET_ADDRESS:
        // A missing reply, missing "data" or JSON null all give an empty list, which clears the
        // dropdown.
        if (response == null || response.body() == null || !response.body().has("data") ||
            response.body().get("data").isJsonNull()) {
          addressListJson = new JsonArray();
        } else {
          addressListJson = response.body().getAsJsonArray("data");
        }

        addressList.clear();
        for (int i = 0; i < addressListJson.size(); i++) {
          // Entries that are not objects, or whose description is missing or null, are skipped, so
          // dropdown positions follow addressList and not the raw array.
          if (!addressListJson.get(i).isJsonObject()) continue;

          JsonObject item = addressListJson.get(i).getAsJsonObject();
          if (item.has("description") && !item.get("description").isJsonNull()) {
            addressList.add(item.get("description").getAsString());
          }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, addressList);
        adapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
        // A new adapter is set on every reply, replacing the earlier suggestions.
        searchViewNew.setAdapter(adapter);

        try {
          searchViewNew.setThreshold(Integer.parseInt(minSearchChars));
        } catch (Exception e) {
          searchViewNew.setThreshold(4);
        }
        break;
      default:
        super.doOnApiCallSuccess(indicator, response);
    }
  }

  @Override
  protected void doOnApiCallFail(int indicator, Response<JsonObject> response) {
    switch (indicator) {
      case INDICATOR_CALL_GET_MAP:
        String message;
        // Uses the server's "message" when there is one, otherwise a fixed hint to check that
        // location is on and the device is connected.
        message = response == null || response.body() == null || !response.body().has("message") ?
            "Gagal mendapatkan alamat! Pastikan lokasi di perangkat Anda aktif dan terhubung." :
            response.body().get("message").getAsString();

        LayoutUtils.getInstance().customToast(this, message);

        break;
      case INDICATOR_CALL_GET_ADDRESS:
        Log.d(TAG, "get address error");
        break;
      default:
        super.doOnApiCallFail(indicator, response);
    }
  }

  private String validateAddressSegment(Response<JsonObject> response, String key) {
    // Returns null for a missing key, JSON null, or text that after trimming is empty, "null" or
    // "0"; for example " 0 " gives null and " 3171 " gives "3171".
    if (response == null || response.body() == null || !response.body().has(key) ||
        response.body().get(key) instanceof JsonNull || response.body().get(key) == null ||
        response.body().get(key).getAsString().trim().isEmpty() ||
        response.body().get(key).getAsString().trim().equals("null") ||
        response.body().get(key).getAsString().trim().equals("0")) {
      return null;
    }

    return response.body().get(key).getAsString().trim();
  }

  private void actionComplete() {
    // Pick-only and edit flows hand the Address straight back to the caller; all other flows go on
    // to the editor.
    if (isJustGetAlamat || isFromEdit) {
      Intent intent = new Intent();
      intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressFromButton);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      Intent intent = new Intent(this, AddressEditorActivity.class);
      intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
      intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressFromButton);
      intent.putExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", isFromRegister);
      intent.putExtra("INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS", isDefaultAddress);
      intent.putExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS", isFromNew);
      // The editor's OK result is forwarded in onActivityResult, which also closes this screen.
      startActivityForResult(intent, INDICATOR_INTENT_ADD_ADDRESS);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQUEST_LOCATION_PERMISSION) return;

    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startLocationUpdates();
    } else {
      // Jika user memilih "Don't ask again" atau permanently denied
      if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
        LayoutUtils.getInstance().customToast(this, "Izin lokasi ditolak permanen. Buka pengaturan aplikasi.");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
      } else {
        LayoutUtils.getInstance().customToast(this, "Izin lokasi dibutuhkan untuk menggunakan peta.");
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled editor leaves the user on the map to choose again.
    if (resultCode != RESULT_OK) return;

    if (requestCode == INDICATOR_INTENT_ADD_ADDRESS) {
      Intent intent = new Intent();
      // Passes on the account returned by the editor so the caller receives the updated account.
      intent.putExtra("INDICATOR_EXTRA_ACCOUNT", (Account) data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT"));
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (searchDisposable != null && !searchDisposable.isDisposed()) {
      searchDisposable.dispose();
      // Set to null so that onDestroy does not dispose it a second time.
      searchDisposable = null;
    }
    // Completed and set to null, so onTextChanged stops emitting. onStart creates the subject
    // again.
    if (searchSubject != null && !searchSubject.hasComplete()) {
      searchSubject.onComplete();
      // Completing it stops emissions and setting it to null lets onStart build a fresh subject
      // when the screen returns.
      searchSubject = null;
    }
    if (fusedLocationClient != null && locationCallback != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (searchDisposable != null && !searchDisposable.isDisposed()) {
      searchDisposable.dispose();
    }
    if (searchSubject != null && !searchSubject.hasComplete()) {
      searchSubject.onComplete();
    }
  }

  @Override
  public void onBackPressed() {
    // In the registration flow back is blocked with a notice, since an address must be finished
    // first.
    if (isFromRegister) {
      LayoutUtils.getInstance().customToast(this, "Anda harus melengkapi alamat!");
    } else {
      finish();
    }
  }
}
