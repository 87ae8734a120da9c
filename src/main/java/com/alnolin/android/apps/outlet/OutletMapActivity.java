/*
 * Shows one outlet on a Google map with its address and phone, plus a button that opens directions
 * in an external maps app. onCreate validates the launch intent extras, reads the outlet and
 * patient coordinates, and finishes if either outlet coordinate is zero. It then asks for the map
 * asynchronously and builds a GoogleApiClient for location services. onMapReady later drops a
 * marker and animates the camera to the outlet. The client is connected in onStart and
 * disconnected in onStop. onConnected requests low-cost location updates once permission is held,
 * and resume, pause and low-memory events are forwarded to the map fragment.
 */
package com.alnolin.android.apps.outlet;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

public class OutletMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

	GoogleApiClient googleApiClient;

	/**
	 * Keys a caller must put in the launch intent: outlet name, coordinates, address and phone,
	 * the patient coordinates, and the shipping label that picks the route direction.
	 */
	public static final String INDICATOR_EXTRA_NAME = "INDICATOR_EXTRA_NAME";
	public static final String INDICATOR_EXTRA_LATITUDE = "INDICATOR_EXTRA_LATITUDE";
	public static final String INDICATOR_EXTRA_LONGITUDE = "INDICATOR_EXTRA_LONGITUDE";
	public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
	public static final String INDICATOR_EXTRA_TELP = "INDICATOR_EXTRA_TELP";
	public static final String INDICATOR_EXTRA_PASIEN_LATITUDE = "INDICATOR_EXTRA_PASIEN_LATITUDE";
	public static final String INDICATOR_EXTRA_PASIEN_LONGITUDE = "INDICATOR_EXTRA_PASIEN_LONGITUDE";
	public static final String INDICATOR_EXTRA_SHIPPING = "INDICATOR_EXTRA_SHIPPING";

	/**
	 * Zoom 15 at tilt 0 (looking straight down) is used both for the first camera move and in
	 * changeMap.
	 */
	private final float DEFAULT_ZOOM = 15;
	private final float DEFAULT_TILT = 0;

	SupportMapFragment supportMapFragment;
	GoogleMap googleMap;
	/**
	 * Boxed Doubles, so the comparisons with 0 below unbox them.
	 */
	Double latitude,longitude,  pasienLat, pasienLong;

	String address, telephone, shipping, parseText;

	TextView phoneOutlet, textViewAddress;

	ImageView linkButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outlet_map_activity);

		// The && chain stops at the first check that fails, and the else branch then closes the
		// activity.
		if(	getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_NAME, String.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_LATITUDE, float.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_LONGITUDE, float.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_ADDRESS, String.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_TELP, String.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LATITUDE, float.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LONGITUDE, float.class) &&
			getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_SHIPPING, String.class)
			){

			// A missing extra reads as 0, which the code below treats as "no coordinate".
			latitude = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_LATITUDE, 0);
			longitude = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_LONGITUDE, 0);

			pasienLat = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LATITUDE, 0);
			pasienLong = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LONGITUDE, 0);

			// Exactly 0 counts as missing, so an outlet lying on the equator or the prime meridian
			// also closes the screen.
			if(latitude == 0 || longitude == 0){
				finish();
				return;
			}

			supportMapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.outlet_map_activity_fragment_main);
			if(supportMapFragment != null){
				// The map arrives later in onMapReady, and by then latitude and longitude are
				// already set.
				supportMapFragment.getMapAsync(this);
			}
			
			if(checkPlayServices()){
				// Location being switched off only prompts the user; the client is still built so
				// it can connect once location is enabled.
				if(!isLocationEnabled(this)){
					DebugUtils.getInstance().v(TAG, "onCreate: location is not enabled");
					new AlertDialog.Builder(this)
						.setMessage(getString(R.string.location_not_enabled))
						.setPositiveButton(getString(R.string.open_location_setting), (di, i) -> {
							Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivity(intent);
						})
						.setNegativeButton(getString(R.string.cancel), null)
						.show();
				}
                // On the else path this field stays null, which is why onStop checks it and
                // onStart wraps connect in a try.
                googleApiClient = new GoogleApiClient.Builder(this)
                		.addConnectionCallbacks(this)
                		.addOnConnectionFailedListener(this)
                		.addApi(LocationServices.API)
                		.build();
			} else {
				DebugUtils.getInstance().v(TAG, "onCreate: check play service fail");
				new AlertDialog.Builder(this).setMessage(getString(R.string.location_not_supported))
					.setPositiveButton(getString(R.string.ok), (di, i) -> {
						// show() does not block, so the rest of onCreate still runs and the
						// activity closes only when OK is pressed.
						finish();
					})
					.show();
			}
			
			setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
			if(getSupportActionBar() != null){
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				getSupportActionBar().setTitle(getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_NAME));
			}

			address = getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_ADDRESS);
			telephone = getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_TELP);
			shipping = getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_SHIPPING);

			textViewAddress = findViewById(R.id.outlet_detail_alamat);
			phoneOutlet = findViewById(R.id.outlet_no_telp);
			linkButton = findViewById(R.id.outlet_link_map);

			if(address != null && !address.isEmpty()){
				textViewAddress.setText(address);
				// The directions button gets a listener only when an address exists; otherwise
				// tapping it does nothing.
				linkButton.setOnClickListener(view -> {
					// "AMBIL DI APOTEK" routes only to the outlet, "-" routes from the patient to
					// the outlet, and any other label routes from the outlet to the patient. For
					// example, "-" with patient (-6.2, 106.8) and outlet (-6.17, 106.82) gives
					// saddr=-6.2,106.8&daddr=-6.17,106.82.
					if (shipping.equals("AMBIL DI APOTEK")){
						parseText = "http://maps.google.com/maps?daddr="+latitude+","+longitude;
					} else if (shipping.equals("-")){
						parseText = "http://maps.google.com/maps?saddr="+pasienLat+","+pasienLong+"&daddr="+latitude+","+longitude;
						// A zero patient coordinate drops the start point, leaving a
						// destination-only link.
						if (pasienLat == 0 || pasienLong == 0){
							parseText = "http://maps.google.com/maps?daddr="+latitude+","+longitude;
						}
					} else {
						parseText = "http://maps.google.com/maps?saddr="+latitude+","+longitude+"&daddr="+pasienLat+","+pasienLong;
						if (pasienLat == 0 || pasienLong == 0){
							parseText = "http://maps.google.com/maps?daddr="+latitude+","+longitude;
						}
					}

					// ACTION_VIEW on an http maps link lets the system choose a maps app or a
					// browser to open it.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parseText));
					startActivity(intent);
				});
			}

			if(telephone != null && !telephone.isEmpty()){
				phoneOutlet.setText(telephone);
			}

		} else {
			finish();
		}
	}

	@Override
	protected boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		
		// Any result other than SUCCESS returns false, even after showing the resolution dialog,
		// so this launch takes the "not supported" path.
		if(resultCode != ConnectionResult.SUCCESS){
			if(GooglePlayServicesUtil.isUserRecoverableError(resultCode)){
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1764).show();
			} else {
				DebugUtils.getInstance().v("ERROR: PlayServices not recoverable");
			}
			
			return false;
		}
		
		return true;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;

		// Rotation is off so north stays up, and the map toolbar offers shortcuts to open the
		// marker in the maps app.
		this.googleMap.getUiSettings().setRotateGesturesEnabled(false);

		this.googleMap.getUiSettings().setMapToolbarEnabled(true);

		// Every side gets the pixel value of 0 dp, so the map uses its full area.
		this.googleMap.setPadding(AppUtils.getInstance().dpToPx(act(), 0), AppUtils.getInstance().dpToPx(act(), 0), AppUtils.getInstance().dpToPx(act(), 0), AppUtils.getInstance().dpToPx(act(), 0));

		if(latitude != 0 && longitude != 0){
			this.googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
			this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(new LatLng(latitude, longitude))
					.zoom(DEFAULT_ZOOM)
					.tilt(DEFAULT_TILT)
					.build()));
		}
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		// With neither fine nor coarse permission granted, no updates are requested and nothing
		// here asks for the permission.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		
		try{
			LocationRequest locationRequest = new LocationRequest();
			// PRIORITY_NO_POWER delivers only fixes that other apps' requests already produce, and
			// spends no extra power.
			int priority = LocationRequest.PRIORITY_NO_POWER;
			
			locationRequest.setPriority(priority);
			LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
        // Reconnects straight away after a suspension so updates resume.
        googleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection leaves the screen as if the user pressed back.
        onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The catch absorbs the exception thrown when the client was never built because Play
		// Services were unavailable.
		try{
			googleApiClient.connect();
		} catch (Exception e){
			e.printStackTrace();
		}		
	}

	@Override
	protected void onStop() {
		// Disconnecting only a built, connected client also stops the location updates requested
		// in onConnected.
		if(googleApiClient != null && googleApiClient.isConnected()){
			googleApiClient.disconnect();
		}
		
		super.onStop();
	}
	
	/**
	 * Recenters the camera on the given fix with the default zoom and tilt, and does nothing until
	 * onMapReady has stored the map.
	 */
	private void changeMap(Location location){
		if(googleMap != null){
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(location.getLatitude(), location.getLongitude()))
					.zoom(DEFAULT_ZOOM)
					.tilt(DEFAULT_TILT)
					.build();
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();

        // Forwards the activity's lifecycle to the map fragment.
        if(supportMapFragment != null){
        	supportMapFragment.onResume();
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(supportMapFragment != null){
			supportMapFragment.onPause();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(googleMap != null){
			// Removes the outlet marker and any other overlays before the map goes away.
			googleMap.clear();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		if(supportMapFragment != null){
			supportMapFragment.onLowMemory();
		}
		
		// System.gc() only hints to the runtime that collecting now would help.
		System.gc();
	}
}
