/*
 * Lets the user pick a location by moving the map under a fixed center pin, by choosing a search
 * suggestion or from the device's location, and returns region ids, an address note and the chosen
 * LatLng to the caller as the activity result. The map arrives through getMapAsync, and googleMap
 * stays null until onMapReady, so saving and camera moves do nothing before then. On save, the
 * camera center and the reverse-geocoded address line go to backend request 981; its response
 * fills the placeholder fields, and showCompletionDialog passes them to MapCompletionDialogV2.
 * That dialog's result, handled in onActivityResult, either finishes with the combined values or
 * clears the collected state. Location permission is checked in onResume, onMapReady and
 * onRequestPermissionsResult, while the GoogleApiClient connects in onStart and disconnects in
 * onStop.
 */
package com.alnolin.android.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.geo.DelayAutoCompleteTextView;
import com.alnolin.android.map.geo.GeoAutoCompleteAdapter;
import com.alnolin.android.map.geo.GeoSearchResult;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MapActivity extends ApiSupportedActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Zoom for a single point, used by changeMap and for the geocoded initial address;
     * ZOOM_COUNTRY is the wide view onMapReady falls back to when no initial address was found.
     */
    public final float ZOOM_CITY = 15.0f;
    public final float ZOOM_COUNTRY = 4.0f;
    /**
     * Zero tilt keeps the camera looking straight down, so the fixed pin sits over the camera
     * target.
     */
    public final float TILT = 0;
    /**
     * Keys read in onCreate into extraTempLat and extraTempLong; when the longitude is above zero,
     * changeMap centers on these instead of any device location.
     */
    public static final String EXTRA_MAP_LATITUDE = "EXTRA_MAP_LATITUDE";
    public static final String EXTRA_MAP_LONGITUDE = "EXTRA_MAP_LONGITUDE";

    /**
     * Result keys, written into this activity's own intent in onActivityResult and returned
     * through setResult. The LatLng is the camera center captured when save was pressed.
     */
    public static final String EXTRA_RESULT_LAT_LNG = "EXTRA_RESULT_LAT_LNG";
    public static final String EXTRA_RESULT_COUNTRY = "EXTRA_RESULT_COUNTRY";
    public static final String EXTRA_RESULT_PROVINCE = "EXTRA_RESULT_PROVINCE";
    public static final String EXTRA_RESULT_CITY = "EXTRA_RESULT_CITY";
    public static final String EXTRA_RESULT_DISTRICT = "EXTRA_RESULT_DISTRICT";
    public static final String EXTRA_RESULT_VILLAGE_ID = "EXTRA_RESULT_VILLAGE_ID";
    public static final String EXTRA_RESULT_ADDRESS_NOTE = "EXTRA_RESULT_ADDRESS_NOTE";

    /**
     * The empty-address flag, read in onCreate, makes the back press ask for confirmation and
     * leave to MenuActivity instead of just closing.
     */
    public static final String EXTRA_MAP_ACTIVITY_IS_CHECKOUT = "EXTRA_MAP_ACTIVITY_IS_CHECKOUT";
    public static final String EXTRA_MAP_ACTIVITY_IS_EMPTY_ADDRESS = "EXTRA_MAP_ACTIVITY_IS_EMPTY_ADDRESS";

    /**
     * Region values collected for the completion dialog. The 981 response sets them through
     * validateAddressSegment, so a missing segment is null; a cancelled completion dialog sets
     * most of them to "". onActivityResult uses them as fallbacks when the dialog returns no id.
     */
    public String countryIdPlaceholder;
    public String provinceIdPlaceholder;
    public String cityIdPlaceholder;
    public String districtIdPlaceholder;
    public String villageIdPlaceholder;
    public String villagePlaceholder;
    public String zipCodePlaceholder;
    public String addressNotePlaceholder;

    /**
     * Only read in onMapReady, where it decides whether the checkout step indicator is visible.
     */
    public boolean isCheckoutAddress = false;
    public boolean isEmptyAddress = false;

    public DelayAutoCompleteTextView searchView;
    public View mapPin;
    public SupportMapFragment mapFragment;
    public View searchClearButton;
    public Button saveButton;
    public View checkoutStepIndicator;

    /**
     * Null until onMapReady runs; the save click, changeMap and GetLatLngAsync check it before
     * use.
     */
    public GoogleMap googleMap;
    /**
     * Camera center taken at the moment save is pressed. getCall sends it with request 981, and
     * showCompletionDialog dereferences it, so it must be set before that dialog opens.
     */
    public LatLng resultLatLng;
    public View zoomControls;

    /**
     * Kept so that startIntentService can stop the previous address-lookup service before it
     * starts a new one.
     */
    public Intent fetchAddressIntent = null;
    /**
     * Receives the address-lookup service's result and stores the parceled Address in the address
     * field, which getAddressList reads.
     */
    public AddressResultReceiver addressResultReceiver;
    public FusedLocationProviderClient mFusedLocationClient;
    public GoogleApiClient googleApiClient;
    public GoogleSignInOptions mGoogleApiClient;

    /**
     * address comes from the lookup service; addressInitial comes from forward-geocoding the
     * EXTRA_PROFIL_ALAMAT_CHANGE text in onCreate and, when set, is where onMapReady first centers
     * the map.
     */
    public Address address;
    public Address addressInitial;
    /**
     * Raw config value for the search threshold. It is parsed with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException in onCreate, and null in the text watcher
     * means the default of 4.
     */
    public String limitMaps;

    /**
     * Camera target recorded each time the camera comes to rest; it is the point that gets
     * reverse-geocoded into the address note.
     */
    public LatLng centerLatLong;

    /**
     * Both default to 0 when the extras are absent, and a longitude of 0 or below turns off the
     * override in changeMap.
     */
    public double extraTempLat,extraTempLong;

    /**
     * Dialog shown when location permission is blocked; onResume dismisses it once the permission
     * has been granted.
     */
    public AlertDialog alertPermission;
    /**
     * Becomes true 100 ms after onCreate, through the delayed runnable posted at its end.
     */
    public boolean allowShowSnackBar = false;
    public int grantResult2;
    /**
     * Return values of getPermissionStatus. BLOCKED_OR_NEVER_ASKED is -2, which keeps it distinct
     * from the platform's granted and denied values.
     */
    public static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int DENIED = PackageManager.PERMISSION_DENIED;
    public static final int BLOCKED_OR_NEVER_ASKED = -2;


    /**
     * Values sent as EXTRA_MAP_INCOMPLETE_LEVEL. showCompletionDialog chooses among the PROVINCE,
     * CITY, DISTRICT and VILLAGE values; it does not choose ADDRESS_NOTE or COUNTRY.
     */
    public static final int INVALID_LEVEL_ADDRESS_NOTE = 992;
    public static final int INVALID_LEVEL_VILLAGE = 993;
    public static final int INVALID_LEVEL_DISTRICT = 994;
    public static final int INVALID_LEVEL_CITY = 995;
    public static final int INVALID_LEVEL_PROVINCE = 996;
    public static final int INVALID_LEVEL_COUNTRY = 997;

    /**
     * Request code for starting the completion dialog; onActivityResult matches it and hands every
     * other code to the superclass.
     */
    public static final int INDICATOR_INTENT_COMPLETION_DIALOG = 93;


    /**
     * A suggestion click sets fromAutoComplete and autoCompleteText. The camera move that follows
     * keeps the text and clears the flag, and any later move clears the text too. For example, the
     * user picks a suggestion, the camera animates and the text survives; the user then pans and
     * the text becomes "".
     */
    public boolean fromAutoComplete = false;
    public String autoCompleteText = "";
    /**
     * First address line from reverse-geocoding the resting camera center; it is sent with request
     * 981 and passed to the completion dialog.
     */
    public String longAddress = "";

    /**
     * Gate flags for showCompletionDialog, which opens once either flag is true. onResume and a
     * cancelled completion dialog reset both to false.
     */
    public Boolean completionDialogApiRequestDone = false;
    public Boolean completionDialogGoogleRequestDone = false;

    /**
     * Limits an annotated int to the three status constants; with SOURCE retention this is a
     * lint-time check only.
     */
    @IntDef({GRANTED, DENIED, BLOCKED_OR_NEVER_ASKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionStatus {}

    /**
     * Returns the trimmed value of segment, or null when the key fails the first check or the
     * value is null or of type JsonNull. Blank, "null" and "0" also count as missing, so " 12 " gives
     * "12" and " 0 " gives null. response.body() must be non-null because it is not checked here.
     */
    private String validateAddressSegment(Response<JsonObject> response, String segment) {
        String result = null;
        if (response.body().has(segment)) {
            // get(segment) is fetched again for each test. A JSON object value makes getAsString
            // throw, because only primitive-like elements return a string.
            if (!(response.body().get(segment) instanceof JsonNull)
                    && response.body().get(segment) != null
                    && !response.body().get(segment).getAsString().trim().isEmpty()
                    && !response.body().get(segment).getAsString().trim().equals("null")
                    && !response.body().get(segment).getAsString().trim().equals("0")) {
                result = response.body().get(segment).getAsString().trim();
            }
        }
        return result;
    }

    /**
     * Log tag used by this class's DebugUtils calls.
     */
    @Override
    public String getTag() {
        return "MapActivity";
    }

    /**
     * Handles the backend result for request 981; every other request id goes to the superclass.
     * The "address" segment overwrites addressNotePlaceholder, replacing any note built earlier by
     * GetDetailAsync.
     */
    @Override
    public void doOnApiCallSuccess(int method, Response<JsonObject> response) {
        if (method == 981) {
            countryIdPlaceholder = validateAddressSegment(response, "id_country");
            provinceIdPlaceholder = validateAddressSegment(response, "id_province");
            cityIdPlaceholder = validateAddressSegment(response, "id_city");
            districtIdPlaceholder = validateAddressSegment(response, "id_district");
            villageIdPlaceholder = validateAddressSegment(response, "id_village");
            villagePlaceholder = validateAddressSegment(response, "village");
            addressNotePlaceholder = validateAddressSegment(response, "address");
            zipCodePlaceholder = validateAddressSegment(response, "zip_code");

            // The flag has to be set before the call, because showCompletionDialog returns at once
            // while both gate flags are false.
            completionDialogApiRequestDone = true;
            showCompletionDialog(true);
        } else {
            super.doOnApiCallSuccess(method, response);
        }
    }

    /**
     * For request 981, a failure still opens the completion dialog when the body has
     * show_option_if_failed set to true; the dialog then uses whatever the placeholders already
     * hold. response.body() is dereferenced here without a null check.
     */
    @Override
    public void doOnApiCallFail(int method, Response<JsonObject> response) {
        boolean showOption = false;
        if (method == 981) {
            showOption = response.body().has("show_option_if_failed")
                    && !response.body().get("show_option_if_failed").isJsonNull()
                    && response.body().get("show_option_if_failed").getAsBoolean();

        }

        if (showOption) {
            completionDialogApiRequestDone = true;
            showCompletionDialog(true);
        } else {
            super.doOnApiCallFail(method, response);
        }
    }

    /**
     * For 981, builds the address call from longAddress and the saved center. If resultLatLng is
     * still null, the superclass supplies the call instead.
     */
    @Override
    public Call<JsonObject> getCall(int method) {
        if (method == 981) {
            if (resultLatLng != null) {
                return getApiService().mapAddress(
                        longAddress,
                        resultLatLng.latitude,
                        resultLatLng.longitude);
            }
        }
        return super.getCall(method);
    }

    /**
     * Wires the views, starts the async map load and the Play services checks, sets the search
     * threshold and registers the search, clear and save handlers. Order matters: mapFragment must
     * be found before its view is searched and getMapAsync is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        DebugUtils.getInstance().v("onCreate: MapActivity");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        isEmptyAddress = getIntentExtra(EXTRA_MAP_ACTIVITY_IS_EMPTY_ADDRESS, Boolean.class);
        // A missing extra gives 0.0. For example, a longitude of 106.8 turns on the override in
        // changeMap, while 0 or any negative longitude leaves it off.
        extraTempLat = (double) getIntent().getDoubleExtra(EXTRA_MAP_LATITUDE,0);
        extraTempLong = getIntent().getDoubleExtra(EXTRA_MAP_LONGITUDE,0);

        if (getIntentExtra("EXTRA_PROFIL_ALAMAT_CHANGE", String.class)){


            // The forward lookup runs on the main thread and keeps at most one result. If it
            // throws IOException or finds nothing, addressInitial stays null and onMapReady opens
            // on the country-level view.
            Geocoder geocoder = new Geocoder(act());
            try {
                List<Address> list = geocoder.getFromLocationName(
                        getIntent().getStringExtra("EXTRA_PROFIL_ALAMAT_CHANGE"),
                        1); // 1 is the max number of results returned

                if(list != null && list.size() > 0) {
                    DebugUtils.getInstance().v(getTag(), "onCreate: found address " + list.get(0));
                    this.addressInitial = list.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }



        Toolbar toolbar = findViewById(R.id.map_activity_toolbar);
        findViewById(R.id.map_activity_parent);
        mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_activity_fragment));
        mapPin = findViewById(R.id.map_activity_pin);
        searchView = (DelayAutoCompleteTextView) findViewById(R.id.map_activity_search);
        searchClearButton = findViewById(R.id.map_activity_search_button_clear);
        saveButton = (Button) findViewById(R.id.map_activity_save);
        checkoutStepIndicator = findViewById(R.id.map_activity_checkout_step_indicator);
        // Looked up by a numeric id inside the map fragment's view and may be null; onMapReady
        // checks for null and for the layout-params type before moving it.
        zoomControls = (View) mapFragment.getView().findViewById(0x1);

        initToolbar(toolbar, getString(R.string.map_title));
        // onMapReady is called later on the main thread; until then googleMap is null.
        mapFragment.getMapAsync(MapActivity.this);
        // The Handler is created on the main thread here, so onReceiveResult runs on the UI
        // thread.
        addressResultReceiver = new AddressResultReceiver(new Handler());

        if (checkPlayServices()) {
            // check location active

            if (!isLocationEnabled()){
                DebugUtils.getInstance().v(getTag(), "onCreate: location is not enabled");
                AlertDialog alertDialog = new AlertDialog.Builder(act())
                        .setTitle(Html.fromHtml("<b>"+"Oops! Kami tidak bisa mengakses lokasimu!"+"</b>"))
                        .setMessage(getString(R.string.location_not_enabled))
                        .setPositiveButton("Nyalakan Lokasi", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        })
                        .setNegativeButton("Kembali", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }

            // The client is built only when the Play services check passes. Otherwise
            // googleApiClient stays null, and the connect call in onStart throws and is caught
            // there.
            buildGoogleApiClient();
        } else {
            DebugUtils.getInstance().v(getTag(), "onCreate: check play service fail");
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.location_not_supported))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }

        // With no LIMIT_MAPS_ANDROID value, suggestions start at 4 typed characters. With a value
        // such as "3", the adapter starts after 3, and the error shows while the field is shorter
        // than that.
        if (getDbHelper().getConfigParam("LIMIT_MAPS_ANDROID") == null
                || getDbHelper().getConfigParam("LIMIT_MAPS_ANDROID").isEmpty()) {

            searchView.setThreshold(4);
            if (searchView.getText().length() < 4) {
                searchView.setError("Minimal karakter 4");
            }
        } else {
            limitMaps = getDbHelper().getConfigParam("LIMIT_MAPS_ANDROID", "");
            DebugUtils.getInstance().v("limit maps:"+limitMaps);
            searchView.setThreshold(Integer.parseInt(limitMaps));
            if (searchView.getText().length() < Integer.parseInt(limitMaps)) {
                searchView.setError("Minimal karakter " + limitMaps);
            }
        }

        // autocomplete text

        searchView.setAdapter(new GeoAutoCompleteAdapter(this)); // 'this' is Activity instance

        // Resolves the chosen place id to coordinates in the background. The camera animation
        // starts in onPostExecute, after this handler has returned, so fromAutoComplete is already
        // true when the move-started listener runs and the suggestion text is kept.
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GeoSearchResult result = (GeoSearchResult) adapterView.getItemAtPosition(i);

                // place id
                GetLatLngAsync getLatLngAsync = new GetLatLngAsync();
                getLatLngAsync.execute(result.getId());

                searchView.setText(result.getDescription());

                fromAutoComplete = true;
                autoCompleteText = result.getDisplay();

                // Hides the soft keyboard so the map under the search field is visible after a
                // pick.
                View v = act().getCurrentFocus();
                if(v !=null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // The clear button is visible only while the field holds text. The error message uses
            // limitMaps when it was loaded from config, or the default of 4 otherwise.
            @Override public void afterTextChanged(Editable s) {
                LayoutUtils.getInstance().setVisibility(searchClearButton, s.length() > 0);

                if (limitMaps != null) {
                    if (searchView.getText().length() < Integer.parseInt(limitMaps)) {
                        searchView.setError("Minimal " + limitMaps + " karakter");
                    }
                } else {
                    searchView.setError("Minimal 4 karakter");
                }
            }
        });

        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchView != null) {
                    searchView.setText("");
                }
            }
        });

        // Needs a ready map and a live activity. It captures the center under the pin and starts
        // request 981 with a progress dialog keyed to the same id; the outcome arrives in
        // doOnApiCallSuccess or doOnApiCallFail.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (googleMap == null) {
                    DebugUtils.getInstance().v(getTag(), "googleMap object is null");
                    return;
                }

                if (act() == null || act().isFinishing() || act().getIntent() == null) {
                    DebugUtils.getInstance().v(getTag(), "onClick: act is finishing");
                    return;
                }

                resultLatLng = googleMap.getCameraPosition().target;

                setProgressDialog(981, getString(R.string.map_completion_validating_progress));
                initApiCall(981);
            }
        });

        // allow snackbars shortly after start
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allowShowSnackBar = true;
            }
        }, 100);
    }

    /**
     * Registers this activity for connection callbacks and adds the location API; onStart connects
     * the client and onStop disconnects it.
     */
    public synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Handles the completion dialog's result. On RESULT_OK, each region id comes from the returned
     * data when present and from the matching placeholder otherwise. The country is always the
     * placeholder, which showCompletionDialog set to "1", and the note is "" unless the data
     * carries one. The values are written into this activity's own intent and returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INDICATOR_INTENT_COMPLETION_DIALOG) {
            if (resultCode == RESULT_OK) {
                String province_id = "";
                String city_id = "";
                String district_id = "";
                String village_id = "";
                String detail = "";

                if (getIntentExtra(data, "EXTRA_MAP_RESULT_PROVINCE_ID", String.class)) {
                    province_id = data.getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
                } else {
                    province_id = provinceIdPlaceholder;
                }

                if (getIntentExtra(data, "EXTRA_MAP_RESULT_CITY_ID", String.class)) {
                    city_id = data.getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
                } else {
                    city_id = cityIdPlaceholder;
                }

                if (getIntentExtra(data, "EXTRA_MAP_RESULT_DISTRICT_ID", String.class)) {
                    district_id = data.getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
                } else {
                    district_id = districtIdPlaceholder;
                }

                if (getIntentExtra(data, "EXTRA_MAP_RESULT_VILLAGE_ID", String.class)) {
                    village_id = data.getStringExtra("EXTRA_MAP_RESULT_VILLAGE_ID");
                } else {
                    village_id = villageIdPlaceholder;
                }

                if (data.hasExtra("EXTRA_MAP_RESULT_ADDRESS_NOTE")) {
                    detail = data.getStringExtra("EXTRA_MAP_RESULT_ADDRESS_NOTE");
                }

                getIntent().putExtra(EXTRA_RESULT_COUNTRY, countryIdPlaceholder);
                getIntent().putExtra(EXTRA_RESULT_PROVINCE, province_id);
                getIntent().putExtra(EXTRA_RESULT_CITY, city_id);
                getIntent().putExtra(EXTRA_RESULT_DISTRICT, district_id);
                getIntent().putExtra(EXTRA_RESULT_VILLAGE_ID, village_id);
                getIntent().putExtra(EXTRA_RESULT_ADDRESS_NOTE, detail);
                getIntent().putExtra(EXTRA_RESULT_LAT_LNG, resultLatLng);
                setResult(RESULT_OK, getIntent());

                finish();

            } else {
                // completion dialog was not confirmed, reset the collected state
                completionDialogApiRequestDone = false;
                completionDialogGoogleRequestDone = false;
                countryIdPlaceholder = "";
                provinceIdPlaceholder = "";
                cityIdPlaceholder = "";
                districtIdPlaceholder = "";
                villageIdPlaceholder = "";
                villagePlaceholder = "";
                zipCodePlaceholder = "";
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When the address is marked empty, going back asks for confirmation first. "Yes" clears the
     * task back to MenuActivity, and "no" only closes the dialog. onMapReady also calls this, so
     * the prompt appears as soon as the map loads.
     */
    @Override
    public void onBackPressed() {
        if (isEmptyAddress) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.checkout_cancel_alert))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            toHome();
                        }
                    })
                    .create();
            alertDialog.show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * CLEAR_TOP with NEW_TASK brings MenuActivity to the front and removes the activities above
     * it, then this activity finishes.
     */
    private void toHome() {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Stops the periodic updates that onMapReady registered with mLocationCallback, and clears the
     * map's overlays.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapFragment != null) {
            mapFragment.onPause();
        }
    }

    /**
     * Gets the reverse-geocoded Address from the address-lookup service under the key
     * "MAP_API_LOCATION_DATA_FULL". The result code is logged but does not change the handling.
     */
    public class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            DebugUtils.getInstance().v(getTag(), "onReceiveResult: " + resultCode + " | " + resultData);
            address = resultData.getParcelable(
                    "MAP_API_LOCATION_DATA_FULL");
        }
    }

    /**
     * Runs on every return to the screen, including from the location settings and from the
     * completion dialog. It resets the completion gate and checks location permission again.
     */
    @Override
    public void onResume() {
        super.onResume();

        completionDialogApiRequestDone = false;
        completionDialogGoogleRequestDone = false;

        if (mapFragment != null) {
            mapFragment.onResume();
        }




        boolean isSettingEnabled = isLocationEnabled();
        if (isSettingEnabled) {
            DebugUtils.getInstance()
                    .v(getTag(),"Get location permission "+ getPermissionStatus(act(),
                        Manifest.permission.ACCESS_FINE_LOCATION));

            // Each status check runs getPermissionStatus again. On a first run, before any request
            // has been made, the rationale flag is false, so the status is BLOCKED_OR_NEVER_ASKED
            // and the blocking dialog appears.
            if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                if (alertPermission != null) {
                    alertPermission.dismiss();
                }
                onLocationPermissionGranted();
            } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == DENIED) {
                ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == BLOCKED_OR_NEVER_ASKED) {



                // The dialog's OK button only checks the permission again. If it is granted, the
                // dialog closes with a toast; otherwise the back-press flow runs.
                alertPermission = new AlertDialog.Builder(act())
                        .setTitle(Html.fromHtml("<b>"+"SehatMart belum dapat izin akses lokasi"+"</b>"))
                        .setMessage(getString(R.string.map_deny))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                                    alertPermission.cancel();
                                    Toast.makeText(act(), "Akses Lokasi diijinkan",Toast.LENGTH_SHORT).show();
                                } else {
                                    onBackPressed();
                                }

                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }

        }
    }

    /**
     * Worked cases: permission held gives GRANTED; not held with the rationale flag true (refused
     * once) gives DENIED; not held with the flag false (never asked, or refused permanently) gives
     * BLOCKED_OR_NEVER_ASKED.
     */
    public static int getPermissionStatus(Activity activity, String androidPermissionName) {
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                return BLOCKED_OR_NEVER_ASKED;
            }
            return DENIED;
        }
        return GRANTED;
    }

    /**
     * Does nothing until the map is ready. It then turns on the my-location layer and restyles its
     * button, placed bottom-right at 150 by 150 px with 30 px margins. Any exception from the view
     * lookup or cast is caught, and the button keeps its default layout.
     */
    private void onLocationPermissionGranted() {
        if (googleMap == null) {
            return;
        }
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);

                ImageView locationButton = ((ImageView) ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")));
                locationButton.setBackgroundResource(R.drawable.rounded_layout);

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // position on right bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rlp.setMargins(0, 0, 30, 30);

                rlp.height = 150;
                rlp.width = 150;

            }
        } catch(Exception e) {
            e.getMessage();
        }
    }

    /**
     * Asks for both fine and coarse location under request code 123, which
     * onRequestPermissionsResult passes to the superclass.
     */
    public void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    123);
        }
    }

    private List<String> getAddressList() {
        List<String> addressList = new ArrayList<>();
        if (address != null) {
            if (address.getMaxAddressLineIndex() > 0) {
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressList.add(address.getAddressLine(i));
                }
            } else {
                if (address.getThoroughfare() != null && !address.getThoroughfare().isEmpty()) {
                    addressList.add(address.getThoroughfare());
                }
                if (address.getLocality() != null && !address.getLocality().isEmpty()) {
                    addressList.add(address.getLocality());
                }
                if (address.getSubAdminArea() != null && !address.getSubAdminArea().isEmpty()) {
                    addressList.add(address.getSubAdminArea());
                }
                if (address.getAdminArea() != null && !address.getAdminArea().isEmpty()) {
                    addressList.add(address.getAdminArea());
                }
                if (address.getCountryName() != null && !address.getCountryName().isEmpty()) {
                    addressList.add(address.getCountryName());
                }
                if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
                    addressList.add(address.getPostalCode());
                }
            }
        }
        return addressList;
    }


    /**
     * The intent coordinates win whenever their longitude is above zero, so every location passed
     * in then re-centers on the intent coordinates instead. For example, with extraTempLong 106.8,
     * a device fix anywhere still moves the camera to the extra coordinates.
     */
    private void changeMap(Location location) {
        if (googleMap != null) {
            CameraPosition cameraPosition ;

            if (extraTempLong > 0) {
                cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(this.extraTempLat, this.extraTempLong))
                        .zoom(15)
                        .tilt(0)
                        .build();
            } else {
                cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude()))
                        .zoom(ZOOM_CITY)
                        .tilt(TILT)
                        .build();
            }

                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        else {
            DebugUtils.getInstance().v("Unable create map");
            return;
        }
    }

    /**
     * Once connected, and only when fine location is held, reads the last known location, puts its
     * first geocoded address line in the note and moves the camera there. A null last location
     * leaves both unchanged.
     */
    @Override
    public void onConnected(Bundle bundle) {

        DebugUtils.getInstance().v(getTag(),"last location0 ");

        if (ContextCompat.checkSelfPermission(act(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(act(), new String[]{android.Manifest.permission.READ_PHONE_STATE}, 3);
            return;
        }

        DebugUtils.getInstance().v(getTag(),"last location1 ");

        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        DebugUtils.getInstance().v(getTag(),"last location "+location);

                        if (location != null) {

                            Geocoder geocoder;
                            List<Address> addresses;
                            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                            try {
                                // The reverse lookup runs on the main thread inside the success
                                // callback; an IOException only skips the note, and the camera
                                // still moves.
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                if (addresses != null && !addresses.isEmpty()) {
                                    String address = addresses.get(0).getAddressLine(0);
                                    ((TextView)findViewById(R.id.map_activity_address_note)).setText(address);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            changeMap(location);
                        }
                    }
                });

        try {
            if (ContextCompat.checkSelfPermission(act(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act(), new String[]{android.Manifest.permission.READ_PHONE_STATE}, 3);
                return;
            }


            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
            mLocationRequest.setExpirationDuration(60000);

            LocationServices.getFusedLocationProviderClient(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Legacy listener callback; an exception from changeMap is caught and logged, so the camera
     * simply stays where it is.
     */
    @Override
    public void onLocationChanged(Location location) {
        DebugUtils.getInstance().v(getTag(),"onLocationChanged: ");
        if (location != null) {
            try {
                changeMap(location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Registered in onMapReady only when there is no initial address. Batched results put the
     * newest fix last, and an empty batch changes nothing.
     */
    public LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                changeMap(location);
            }
        };
    };

    /**
     * Builds the same blocked-permission dialog that onResume shows, and stores it in
     * alertPermission so it can be dismissed later.
     */
    public void showDialog() {
        alertPermission = new AlertDialog.Builder(act())
                .setTitle(Html.fromHtml("<b>"+"SehatMart belum dapat izin akses lokasi"+"</b>"))
                .setMessage(getString(R.string.map_deny))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                            alertPermission.cancel();
                            Toast.makeText(act(), "Akses Lokasi diijinkan",Toast.LENGTH_SHORT).show();
                        } else {
                            onBackPressed();
                        }

                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Connecting starts the flow that ends in onConnected. A failure to connect, including a null
     * client, is caught and logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            googleApiClient.connect();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disconnects only a connected client, so a client still connecting or never built is left
     * alone.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Asks for a new connection at once; a successful reconnect runs onConnected again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        DebugUtils.getInstance().v(getTag(),"Connection suspended");

        //Now lets connect to the API
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        DebugUtils.getInstance().v(getTag(),"onConnectionFailed: "+connectionResult.j());
    }

    /**
     * Stores the map, shows a reminder dialog that cannot be cancelled, places the controls and
     * padding, checks permission, and sets the first camera position. It also registers the camera
     * listeners that keep the address note in step with the center under the pin.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        DebugUtils.getInstance().v(getTag(), "OnMapReady");
        this.googleMap = googleMap;

        AlertDialog alertDialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.map_note_be_sure))
                .setPositiveButton("OK",null)
                .setCancelable(false)
                .show();

        this.googleMap.getUiSettings().e(false);
        // Pins the zoom controls to the top-left, 75 dp from the top and 10 dp from the right. The
        // layout-params check protects the cast.
        if (zoomControls != null
                && zoomControls.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // set position
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // dp values are converted to pixels for this screen. For example, 10 dp at a density
            // of 2.0 gives 20 px, truncated by the int cast.
            int margin10dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            int margin75dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());

            layoutParams.setMargins(0, margin75dp, margin10dp, 0);

        }
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // Top padding of 63 dp and bottom padding of 60 dp move the camera's center into the
        // padded area, which is the target read by the save click and the idle listener.
        int dpIndicatorPadding = AppUtils.getInstance().dpToPx(act(), 63);
        int dpIndicatorPadding2 = AppUtils.getInstance().dpToPx(act(), 60);
        this.googleMap.setPadding(AppUtils.getInstance().dpToPx(act(), 0)
                , dpIndicatorPadding
                , AppUtils.getInstance().dpToPx(act(), 0)
                , dpIndicatorPadding2);


        if (isCheckoutAddress) {
            checkoutStepIndicator.setVisibility(View.VISIBLE);
        } else {
            checkoutStepIndicator.setVisibility(View.GONE);
        }

        if (isEmptyAddress) {
            onBackPressed();
        }

        // Request code 1 brings the answer back to onRequestPermissionsResult, which enables the
        // location layer and reads the current position.
        if (getPermissionStatus(
                act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
            onLocationPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(
                    act(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }

        if (addressInitial != null) {


            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(addressInitial.getLatitude(), addressInitial.getLongitude()))
                    .zoom(ZOOM_CITY)
                    .tilt(TILT)
                    .build()));
        } else {
            // Fixed coordinates at country zoom are used when there is no geocoded initial
            // address. Periodic balanced-power updates then start every 2 minutes on the current
            // looper, and each one re-centers through changeMap.
            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(-1.754431, 118.603027))
                    .zoom(ZOOM_COUNTRY)
                    .tilt(TILT)
                    .build()));

            try {
                LocationRequest mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(120000); // 2 minutes
                mLocationRequest.setFastestInterval(120000); // 2 minutes
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Runs at the start of every camera move, including animations started by code; the flag
        // lets only the first move after a suggestion keep its text.
        this.googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                if (!fromAutoComplete) {
                    autoCompleteText = "";
                }
                fromAutoComplete = false;
            }
        });

        // When the camera stops, reverse-geocodes the center on the main thread and shows the
        // first address line. An IOException hides the note, while other errors, such as an empty
        // result list, are caught by the outer catch and leave the note and longAddress as they
        // were.
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                DebugUtils.getInstance().v("Camera position change "+googleMap.getCameraPosition());
                centerLatLong =googleMap.getCameraPosition().target;
                // Removes markers and other overlays each time the camera comes to rest.
                googleMap.clear();

                try {
                    Location location = new Location("");
                    location.setLatitude(centerLatLong.latitude);
                    location.setLongitude(centerLatLong.longitude);

                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                    try {
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        String address = addresses.get(0).getAddressLine(0);
                        TextView addressNote = ((TextView) findViewById(R.id.map_activity_address_note));
                        addressNote.setVisibility(View.VISIBLE);
                        addressNote.setText(address);

                        longAddress = address;

                    } catch (IOException e) {
                        e.printStackTrace();
                        ((TextView) findViewById(R.id.map_activity_address_note)).setVisibility(View.GONE);
                    }

                } catch (Exception e)  {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Does nothing unless fine or coarse location is held. It then repeats onConnected's steps: a
     * last-known fix is geocoded into the note and the camera moves there.
     */
    public void getCurrentPosition(){
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        DebugUtils.getInstance().v(getTag(),"last location "+location);

                        if (location != null) {

                            Geocoder geocoder;
                            List<Address> addresses;
                            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                            try {
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                if (addresses != null && !addresses.isEmpty()) {
                                    String address = addresses.get(0).getAddressLine(0);
                                    ((TextView)findViewById(R.id.map_activity_address_note)).setText(address);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            changeMap(location);
                        }
                    }
                });

        try {
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
            mLocationRequest.setExpirationDuration(60000);

            LocationServices.getFusedLocationProviderClient(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while the activity is missing or finishing. A running lookup is stopped, and
     * the new request carries the receiver and the location. It starts after 200 ms, as a
     * foreground service on Android O and later, where the service must then call startForeground
     * within the platform's time limit.
     */
    public void startIntentService(Location location) {
        if (act() == null || act().isFinishing()) {
            DebugUtils.getInstance().v(getTag(), "startIntentService: cancelled");
            return;
        }

        if (fetchAddressIntent != null) {
            stopService(fetchAddressIntent);
        }

        DebugUtils.getInstance().v(getTag(), "startIntentService: " + location.getLatitude() + " | " + location.getLongitude());
        fetchAddressIntent = new Intent(
                act(), FetchAddressIntentService.class);
        fetchAddressIntent.putExtra(
                "MAP_API_RECEIVER", addressResultReceiver);
        fetchAddressIntent.putExtra(
                "MAP_API_LOCATION_DATA_EXTRA", location);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(fetchAddressIntent);
                } else {
                    startService(fetchAddressIntent);
                }
            }
        }, 200);
    }

    /**
     * Codes 1 and 2 are handled the same way, and only the first grant result is read. A denied or
     * empty result does nothing, and any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                    getCurrentPosition();
                }
            }
            break;

            case 2: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                    getCurrentPosition();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * In the background, fetches a reverse-geocoding response for one LatLng and returns the
     * address_components of its first result. A missing argument, a non-200 reply, empty results
     * or a parse error gives null.
     */
    public class GetDetailAsync extends AsyncTask<LatLng,Void,JSONArray> {
        @Override
        public JSONArray doInBackground(LatLng... latLngs) {
            JSONArray jsonDistrict = null;
            if (latLngs.length == 0) {
                return null;
            }
            LatLng latLng = latLngs[0];
            if (latLng == null) {
                return null;
            }

            try {

                URL url = new URL(AppUtils.getInstance().urlMapGetDetail(latLng)+"&key="+ DebugUtils.getInstance().doMagic(getString(R.string.google_maps_key_encoded)));

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(30000);
                conn.setConnectTimeout(30000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoOutput(true);
                // Only a 200 reply is parsed. The lines are joined without separators, which is
                // enough for JSON, and empty results make getJSONObject(0) throw, which is caught
                // and gives null.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String responseService = "";

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String buffStr;

                    while ((buffStr = bufferedReader.readLine()) != null) {
                        responseService += buffStr;
                    }


                    JSONObject result = new JSONObject(responseService);


                    JSONArray jsonTmp = (JSONArray) result.get("results");


                    jsonDistrict = jsonTmp.getJSONObject(0).getJSONArray("address_components");
                } else {
                    DebugUtils.getInstance().v("response http not ok");
                    jsonDistrict = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.getInstance().e(getTag(), "convert lat long: "+e.getMessage());
            }


            return jsonDistrict;
        }

        /**
         * Builds addressNotePlaceholder from the components, then marks the Google request as
         * done. The flag is set even when jsonArray is null or parsing failed, so the completion
         * gate counts this as finished either way.
         */
        @Override
        public void onPostExecute(JSONArray jsonArray) {
            super.onPostExecute(jsonArray);


            addressNotePlaceholder = "";

            if (jsonArray != null) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);

                        // The first component with an empty or "null" name stops the loop, and
                        // later components are not used. A component without long_name throws
                        // JSONException, which skips the cleanup steps below.
                        String geoComponentName = jo.getString("long_name");
                        if (geoComponentName == null
                                || geoComponentName.isEmpty()
                                || geoComponentName.toLowerCase().equals("null")) {
                            break;
                        }

                        JSONArray jsonArrayTypes = jo.getJSONArray("types");

                        for (int j = 0; j < jsonArrayTypes.length(); j++) {
                            String type = jsonArrayTypes.getString(j);

                            // A type matches when it followed by "|" appears in the list. For
                            // example, components "A" (route), "B" (administrative_area_level_4)
                            // and "C" (locality) build "A, B, ".
                            if ("route|street_address|intersection|administrative_area_level_4|administrative_area_level_4|".contains(type + "|")) {
                                addressNotePlaceholder += geoComponentName + ", ";
                                break;
                            }
                        }
                    }

                    // validate 1. trim last coma ','
                    addressNotePlaceholder = addressNotePlaceholder.replaceAll(", $", "");

                    //  validate 2. geo coded address note has value "Unnamed Road"
                    addressNotePlaceholder = addressNotePlaceholder.replaceAll(Pattern.quote("Unnamed Road, "), "");
                    // The comma form is removed first, so "Unnamed Road, B" becomes "B"; this line
                    // then removes any remaining bare occurrence.
                    addressNotePlaceholder = addressNotePlaceholder.replaceAll(Pattern.quote("Unnamed Road"), "");


                    // check if auto complete
                    if (!autoCompleteText.isEmpty()) {
                        // Search text takes priority over the geocoded components. For example,
                        // "A\nB" gives "A", and a single-line text is used whole.
                        String[] tmp = autoCompleteText.split("\n");
                        if (tmp.length > 1) {
                            addressNotePlaceholder = tmp[0];
                        } else {
                            addressNotePlaceholder = autoCompleteText;
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            completionDialogGoogleRequestDone = true;
        }
    }

    /**
     * In the background, turns a suggestion's place id into coordinates and returns null on any
     * failure. onPostExecute then animates the camera, which fires the move-started listener while
     * fromAutoComplete is still true.
     */
    public class GetLatLngAsync extends AsyncTask<String, Void, LatLng> {

        @Override
        public LatLng doInBackground(String... strings) {
            LatLng result = null;
            String responseService = "";

            try {

                URL url = new URL(AppUtils.getInstance().urlMapGetLatLng(strings[0]) + "&key=" + DebugUtils.getInstance().doMagic(getString(R.string.google_maps_key_encoded)));

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(30000);
                conn.setConnectTimeout(30000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoOutput(true);

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String buffStr;

                    while ((buffStr = bufferedReader.readLine()) != null) {
                        responseService += buffStr;
                    }

                    JSONObject responseObject = new JSONObject(responseService);

                    // For an empty results array, isNull(0) is true because the index is out of
                    // range, so null is returned. A missing "results" key throws instead, which
                    // the outer catch turns into null.
                    if (responseObject.get("results") == null
                            || ((JSONArray) responseObject.get("results")).isNull(0)
                            || ((JSONArray) responseObject.get("results")).getJSONObject(0) == null) {
                        return result;
                    }

                    Double lat = ((JSONArray) responseObject.get("results")).getJSONObject(0)
                            .getJSONObject("geometry")
                            .getJSONObject("location").getDouble("lat");

                    Double lng = ((JSONArray) responseObject.get("results")).getJSONObject(0)
                            .getJSONObject("geometry")
                            .getJSONObject("location").getDouble("lng");

                    result = new LatLng(lat, lng);
                } else {
                    DebugUtils.getInstance().v("response http not ok");
                }

            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.getInstance().e(getTag(), "convert lat long: "+e.getMessage());
            }

            return result;
        }

        /**
         * When the lookup failed or the map is not ready, the camera does not move, and
         * autoCompleteText is kept until the next camera move.
         */
        @Override
        public void onPostExecute(LatLng latLng) {
            super.onPostExecute(latLng);
            if (latLng == null || googleMap == null) {
                DebugUtils.getInstance().v(getTag(), "latlng or googleMap object is null");
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 200));
            }
        }
    }

    /**
     * Opens MapCompletionDialogV2 at the first missing region level. It returns early only while
     * both gate flags are false, and it reads resultLatLng, which the save click sets before
     * request 981.
     */
    private void showCompletionDialog(boolean showOption) {
        if (!completionDialogApiRequestDone && !completionDialogGoogleRequestDone) {
            // neither request has finished yet
            return;
        }

        int incompleteStatus;

        // The country is always sent as "1", whatever the response said, and onActivityResult
        // returns that value.
        countryIdPlaceholder = "1";

        // level the completion dialog starts picking from
        if (provinceIdPlaceholder == null
                || provinceIdPlaceholder.isEmpty()) {

            incompleteStatus = INVALID_LEVEL_PROVINCE;

        } else if (cityIdPlaceholder == null
                || cityIdPlaceholder.isEmpty()) {

            incompleteStatus = INVALID_LEVEL_PROVINCE;

        } else if (districtIdPlaceholder == null
                || districtIdPlaceholder.isEmpty()) {

            incompleteStatus = INVALID_LEVEL_CITY;

        } else if (villagePlaceholder == null
                || villageIdPlaceholder == null
                || villagePlaceholder.isEmpty()
                || villageIdPlaceholder.isEmpty()) {

            incompleteStatus = INVALID_LEVEL_DISTRICT;
        } else {
            incompleteStatus = INVALID_LEVEL_VILLAGE;
        }


        Intent intent = new Intent(act(), MapCompletionDialogV2.class);
        intent.putExtra("EXTRA_MAP_SHOW_VILLAGE_AND_NOTE", true);
        intent.putExtra("EXTRA_MAP_VILLAGE_TEXT", villagePlaceholder);
        intent.putExtra("EXTRA_MAP_INCOMPLETE_LEVEL", incompleteStatus);
        if (incompleteStatus == INVALID_LEVEL_CITY) {
            intent.putExtra("EXTRA_MAP_TOP_LEVEL_VALUE", provinceIdPlaceholder);
        } else if (incompleteStatus == INVALID_LEVEL_DISTRICT) {
            intent.putExtra("EXTRA_MAP_TOP_LEVEL_VALUE", cityIdPlaceholder);
        } else if (incompleteStatus == INVALID_LEVEL_VILLAGE) {
            intent.putExtra("EXTRA_MAP_TOP_LEVEL_VALUE", districtIdPlaceholder);
        }
        intent.putExtra("INDICATOR_EXTRA_COUNTRY", countryIdPlaceholder);
        intent.putExtra("INDICATOR_EXTRA_PROVINCE", provinceIdPlaceholder);
        intent.putExtra("INDICATOR_EXTRA_CITY", cityIdPlaceholder);
        intent.putExtra("INDICATOR_EXTRA_DISTRICT", districtIdPlaceholder);
        intent.putExtra("INDICATOR_EXTRA_VILLAGE", villageIdPlaceholder);
        intent.putExtra("INDICATOR_EXTRA_LATITUDE", resultLatLng.latitude);
        intent.putExtra("INDICATOR_EXTRA_LONGITUDE", resultLatLng.longitude);
        intent.putExtra("INDICATOR_EXTRA_LONG_ADDRESS", longAddress);
        intent.putExtra("EXTRA_MAP_VILLAGE_NOTE_TEXT", addressNotePlaceholder);
        intent.putExtra("SHOW_OPTIONS", showOption);

        DebugUtils.getInstance().v(getTag(), "to completion dialog: "+countryIdPlaceholder +" | "+ provinceIdPlaceholder +" | "+ cityIdPlaceholder +" | "+ districtIdPlaceholder +" | "+ villageIdPlaceholder+"|"+ addressNotePlaceholder);
        // The answer comes back in onActivityResult under INDICATOR_INTENT_COMPLETION_DIALOG, and
        // onResume resets the gate flags when this activity returns to the front.
        startActivityForResult(intent, INDICATOR_INTENT_COMPLETION_DIALOG);
    }
}
