/*
 * Shows one outlet on a Google map and lets the user hand a route between the outlet and a second
 * point to an external maps app. onCreate reads eight intent extras and finishes early if any
 * fails the base-class check or an outlet coordinate is zero. It then requests the map
 * asynchronously and, when Play services are available, builds a location client that onStart
 * connects and onStop disconnects. onMapReady later places a marker and camera on the coordinates
 * onCreate stored, and the link button builds a maps URL whose direction depends on the shipping
 * string.
 */
package com.alnolin.android.outlet;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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

import androidx.core.content.ContextCompat;

public class OutletMapActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Keys the caller must put in the launching intent; the four coordinate extras are read back
     * with getDoubleExtra in onCreate.
     */
    public static final String INDICATOR_EXTRA_NAME = "INDICATOR_EXTRA_NAME";
    public static final String INDICATOR_EXTRA_LATITUDE = "INDICATOR_EXTRA_LATITUDE";
    public static final String INDICATOR_EXTRA_LONGITUDE = "INDICATOR_EXTRA_LONGITUDE";
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String INDICATOR_EXTRA_TELP = "INDICATOR_EXTRA_TELP";
    public static final String INDICATOR_EXTRA_PASIEN_LATITUDE = "INDICATOR_EXTRA_PASIEN_LATITUDE";
    public static final String INDICATOR_EXTRA_PASIEN_LONGITUDE = "INDICATOR_EXTRA_PASIEN_LONGITUDE";
    public static final String INDICATOR_EXTRA_SHIPPING = "INDICATOR_EXTRA_SHIPPING";

    public SupportMapFragment supportMapFragment;
    public GoogleMap googleMap;
    /**
     * Outlet coordinates and the second point's coordinates, read once in onCreate and shared by
     * onMapReady and the link button handler.
     */
    public Double latitude, longitude, pasienLat, pasienLong;
    /**
     * Camera zoom and tilt shared by onMapReady and changeMap so both views frame a location the
     * same way.
     */
    public final float DEFAULT_ZOOM = 15, DEFAULT_TILT = 0;

    /**
     * Built only when checkPlayServices succeeds in onCreate, so it stays null otherwise.
     */
    public GoogleApiClient googleApiClient;

    /**
     * parseText holds the maps URL last built by the link button; address, telephone and shipping
     * come straight from the intent.
     */
    public String address, telephone, shipping, parseText;
    public TextView textViewAddress, phoneOutlet;
    public ImageView linkButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_map_activity);

        // Any extra that fails the base-class check closes the activity before a field is set or
        // the map is requested.
        if (!getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_NAME, String.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_LATITUDE, float.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_LONGITUDE, float.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_ADDRESS, String.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_TELP, String.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LATITUDE, float.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LONGITUDE, float.class) ||
                !getIntentExtra(OutletMapActivity.INDICATOR_EXTRA_SHIPPING, String.class)) {
            finish();
            return;
        }

        // A missing extra comes back as 0 here, which the next check treats as no location.
        latitude = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_LONGITUDE, 0);

        pasienLat = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LATITUDE, 0);
        pasienLong = getIntent().getDoubleExtra(OutletMapActivity.INDICATOR_EXTRA_PASIEN_LONGITUDE, 0);

        // Zero in either outlet coordinate counts as no location and closes the screen; onMapReady
        // applies the same zero rule before placing the marker.
        if (latitude == 0 || longitude == 0) {
            finish();
            return;
        }

        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.outlet_map_activity_fragment_main);
        // onMapReady runs later on a callback, so the coordinates above must already be set when
        // this call is made.
        supportMapFragment.getMapAsync(this);
        // When Play services are unavailable the client is never built and the dialog's OK button
        // closes the activity.
        if (checkPlayServices()) {
            // The dialog only points the user to system location settings; the client below is
            // built whether or not they go there.
            if (!isLocationEnabled()) {
                DebugUtils.getInstance().v(getTag(), "onCreate: location is not enabled");

                new AlertDialog.Builder(this).setMessage(getString(R.string.location_not_enabled))
                    .setPositiveButton(getString(R.string.open_location_setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
            }

            // The activity itself receives the connection callbacks; the actual connect call
            // happens in onStart.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(LocationServices.API).build();
        } else {
            DebugUtils.getInstance().v(getTag(), "onCreate: check play service fail");

            new AlertDialog.Builder(this).setMessage(getString(R.string.location_not_supported))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }

        // tool bar configuration
        Toolbar toolbar = findViewById(R.id.outlet_map_activity_layout_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // The toolbar title is the outlet name passed in the intent.
            getSupportActionBar().setTitle(getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_NAME));
        }

        //home address Outlet
        address = getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_ADDRESS);
        telephone = getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_TELP);
        shipping =  getIntent().getStringExtra(OutletMapActivity.INDICATOR_EXTRA_SHIPPING);

        textViewAddress = findViewById(R.id.outlet_detail_alamat);
        phoneOutlet = findViewById(R.id.outlet_no_telp);
        linkButton = findViewById(R.id.outlet_link_map);

        if (address != null || address != ""){
            textViewAddress.setText(address);
            // The URL is built at click time, so it uses the coordinates and shipping value stored
            // by onCreate.
            linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This shipping value sends only a destination, the outlet, so the maps app
                    // picks the start point; outlet 1.5,2.5 gives daddr=1.5,2.5.
                    if (shipping.equals("AMBIL DI APOTEK")) {
                        parseText = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
                    }else if (shipping.equals("-")){
                        // For "-" the route runs from the second point to the outlet; if either
                        // second coordinate is 0.0 it falls back to the outlet-only URL.
                        parseText = "http://maps.google.com/maps?saddr=" + pasienLat + "," + pasienLong + "&daddr=" + latitude + "," + longitude;
                        if (pasienLat == 0.0 || pasienLong == 0.0) {
                            parseText = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
                        }

                    }else {
                        // Any other shipping value reverses the direction: outlet 1.5,2.5 and
                        // second point 3.0,4.0 give saddr=1.5,2.5&daddr=3.0,4.0, again falling
                        // back to outlet-only when a second coordinate is 0.0.
                        parseText = "http://maps.google.com/maps?saddr="+latitude + "," + longitude  + "&daddr=" + pasienLat + "," + pasienLong ;
                        if (pasienLat == 0.0 || pasienLong == 0.0) {
                            parseText = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
                        }

                        }
                    // ACTION_VIEW leaves it to whichever installed app handles the URL to show the
                    // route.
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(parseText));
                    startActivity(intent);
                }
            });
        }
        if (telephone != null || telephone != "") {

            phoneOutlet.setText(telephone);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        try{
            // Any exception from connecting is printed and swallowed, so the map screen still
            // works without location updates.
            googleApiClient.connect();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Only a client that exists and is connected is disconnected, which matches the null case
        // from onCreate.
        if (googleApiClient != null && googleApiClient.isConnected())
        {
            googleApiClient.disconnect();
        }

        super.onStop();
    }

    @Override
    public String getTag() {
        return "OutletMapActivity";
    }

    @Override
    public void onConnected(Bundle bundle) {
        // At least one of fine or coarse location must be granted; with neither, no updates are
        // requested and nothing asks for the permission here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            LocationRequest locationRequest = new LocationRequest();
            // PRIORITY_NO_POWER receives only locations other apps already requested, so this adds
            // no power cost; updates arrive in onLocationChanged.
            locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects right away whenever the connection is suspended, whatever the cause code.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failed connection leaves the screen through the normal back navigation.
        onBackPressed();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Forwards the low-memory signal to the map fragment before asking the runtime to collect
        // garbage.
        if (supportMapFragment != null) {
            supportMapFragment.onLowMemory();
        }

        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // googleMap is set only in onMapReady, so markers are cleared only when the map ever
        // loaded.
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the map fragment in step with the activity.
        if (supportMapFragment != null) {
            supportMapFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (supportMapFragment != null) {
            supportMapFragment.onResume();
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Rotation is off so north stays up; the map toolbar gives the built-in buttons for the
        // tapped marker.
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(true);

        // dpToPx of 0 is zero pixels, so the map has no padding on any side.
        this.googleMap.setPadding(AppUtils.getInstance().dpToPx(act(), 0), AppUtils.getInstance().dpToPx(act(), 0),
                AppUtils.getInstance().dpToPx(act(), 0), AppUtils.getInstance().dpToPx(act(), 0));

        // Same zero rule as onCreate; only a nonzero outlet gets a marker and the camera move at
        // DEFAULT_ZOOM and DEFAULT_TILT.
        if (latitude != 0 && longitude != 0) {
            this.googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(latitude.doubleValue(), longitude.doubleValue())).zoom(DEFAULT_ZOOM).tilt(DEFAULT_TILT).build()));
        }
    }

    @Override
    public boolean checkPlayServices() {
        // Any result other than SUCCESS returns false; recoverable errors show the Play services
        // error dialog with request code 0, others are only logged.
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result, this, 0);
                dialog.show();
            }
            else {
                DebugUtils.getInstance().v("ERROR: PlayServices not recoverable");
            }

            return false;
        }
        return true;
    }

    private void changeMap(Location location) {
        // Before onMapReady the map is null and this does nothing; afterwards it recenters on the
        // given location at the default zoom and tilt.
        if (googleMap != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(DEFAULT_ZOOM).tilt(DEFAULT_TILT).build();

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
}
