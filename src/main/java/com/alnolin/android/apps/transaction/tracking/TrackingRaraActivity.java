/*
 * Tracks a Rara delivery: shows its status and courier contact, and plots the customer and courier
 * on a map. onCreate requests the map asynchronously and fires the status call at once. Both the
 * first load and the update button use the same endpoint but are told apart by call id. On success
 * the first load stores both coordinates, adds markers and fits the camera, while later updates
 * slide the existing courier marker to its new position. If the response arrives before the map,
 * setPosition sets pendingPosition and onMapReady replays it. Errors swap the courier panel for an
 * error panel.
 */
package com.alnolin.android.apps.transaction.tracking;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import retrofit2.Call;
import retrofit2.Response;

public class TrackingRaraActivity extends ApiSupportedActivity implements OnMapReadyCallback {

    /**
     * Both ids request the same status; the id decides only whether the response places markers
     * (get) or animates the courier marker (update).
     */
    private static final int INDICATOR_CALL_GET_STATUS = 1;
    private static final int INDICATOR_CALL_UPDATE_STATUS = 2;

    public static final String INDICATOR_EXTRA_TRACKING_ID = "INDICATOR_EXTRA_TRACKING_ID";

    TextView status, courierName, courierPhone, errorMessage;
    ImageView btnCall, btnMessage;
    Button btnUpdate;
    RelativeLayout driverDetail, driverError;

    Toolbar toolbar;

    GoogleMap map;
    SupportMapFragment mapFragment;
    /**
     * Created once and shared, so each moveCamera call adds points to the same bounds rather than
     * starting fresh.
     */
    LatLngBounds.Builder builder;

    /**
     * Pixel padding passed to newLatLngBounds so pins are not drawn on the map edge.
     */
    int paddingPin=100;
    LatLng customer, driver;
    /**
     * Assigned only in setPosition; stays null if the first response had no courier position, and
     * then updates cannot animate anything.
     */
    Marker driverMarker;

    /**
     * Stays empty when the extra is absent, and the empty id is still sent to the API.
     */
    String trackingId = "";
    /**
     * Set only from a non-empty courier_phone, so a later response with an empty phone keeps the
     * earlier number for the buttons.
     */
    String phoneNumber = "";
    /**
     * Set when markers must be placed before the map exists; cleared and acted on in onMapReady.
     */
    boolean pendingPosition = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_rara_activity);

        DebugUtils.getInstance().v("onCreate: TrackingRaraActivity");

        courierName = findViewById(R.id.tracking_rara_activity_text_name);
        courierPhone = findViewById(R.id.tracking_rara_activity_text_phone);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.tracking_rara_activity_fragment);
        status = findViewById(R.id.tracking_rara_activity_text_status);
        toolbar = findViewById(R.id.toolbar);
        btnCall = findViewById(R.id.tracking_rara_activity_button_phone);
        btnMessage = findViewById(R.id.tracking_rara_activity_button_message);
        btnUpdate = findViewById(R.id.tracking_rara_activity_button_update);
        driverDetail = findViewById(R.id.tracking_rara_driver_detail);
        driverError = findViewById(R.id.tracking_rara_driver_error);
        errorMessage = findViewById(R.id.tracking_rara_activity_text_error_driver);

        initToolbar(toolbar, "Lacak Rara Delivery", true);
        builder = new LatLngBounds.Builder();
        // The map may become ready before or after the API response; pendingPosition covers the
        // case where the response wins.
        mapFragment.getMapAsync(this);

        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_TRACKING_ID, String.class)) {
            trackingId = getIntent().getStringExtra(INDICATOR_EXTRA_TRACKING_ID);
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty()) {
                    dialPhoneNumber(phoneNumber);
                } else {
                    LayoutUtils.getInstance().customToast(act(), "Driver phone not found");
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty()){
                    sendMessage(phoneNumber);
                } else {
                    LayoutUtils.getInstance().customToast(act(), "Driver phone not found");
                }
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates are ignored until the map is ready, since the update path uses the map
                // projection to animate the marker.
                if (map != null){
                    setProgressDialog(INDICATOR_CALL_UPDATE_STATUS, getString(R.string.loading));
                    initApiCall(INDICATOR_CALL_UPDATE_STATUS);
                }
            }
        });

        setProgressDialog(INDICATOR_CALL_GET_STATUS, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_GET_STATUS);
    }

    /**
     * Ids other than these two fall through to the parent class.
     */
    @Override
    protected Call<JsonObject> getCall(int id) {

        if (id == INDICATOR_CALL_GET_STATUS)
            return getApiService().raraDeliveryStatus(trackingId);

        if (id == INDICATOR_CALL_UPDATE_STATUS)
            return getApiService().raraDeliveryStatus(trackingId);

        return super.getCall(id);
    }

    @Override
    protected void doOnApiCallFail(int id, Response<JsonObject> response) {
        // For either status call, writes data.status to the label and, when success is "2", shows
        // the error panel with error_message if present; the parent handler still runs afterwards.
        if (id == INDICATOR_CALL_GET_STATUS || id == INDICATOR_CALL_UPDATE_STATUS){
            Gson gson = AppUtils.getInstance().gsonFormatter();
            JsonObject jsonObject = gson.fromJson(response.body(), JsonObject.class);
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            String currentStatus = data.get("status").getAsString();

            status.setText(currentStatus);

            if (jsonObject.has("success")){
                String sc = jsonObject.get("success").getAsString();
                if (sc.equals("2")){
                    driverDetail.setVisibility(View.GONE);
                    driverError.setVisibility(View.VISIBLE);

                    if (data.has("error_message")){
                        String error = data.get("error_message").getAsString();
                        errorMessage.setText(error);
                    }
                }
            }
        }

        super.doOnApiCallFail(id, response);
    }

    @Override
    protected void doOnApiCallSuccess(int id, Response<JsonObject> response) {

        // Responses for other call ids are handled entirely by the parent.
        if (id != INDICATOR_CALL_GET_STATUS && id != INDICATOR_CALL_UPDATE_STATUS) {
            super.doOnApiCallSuccess(id, response);
            return;
        }

        Gson gson = AppUtils.getInstance().gsonFormatter();
        JsonObject jsonObject = gson.fromJson(response.body(), JsonObject.class);
        JsonObject data = jsonObject.get("data").getAsJsonObject();
        String currentStatus = data.get("status").getAsString();

        status.setText(currentStatus);

        // A missing "success" flag is treated as an error response
        String sc = jsonObject.has("success") ? jsonObject.get("success").getAsString() : "";
        // Only "1" or "true" count as success; for example "0", "2" or an absent flag all take the
        // error branch.
        if (sc.equals("1") || sc.equals("true")){
            driverDetail.setVisibility(View.VISIBLE);
            driverError.setVisibility(View.GONE);

            String courierNameText = data.get("courier_name").getAsString();
            String courierPhoneText = data.get("courier_phone").getAsString();

            // Empty name or phone is displayed as a placeholder, but the placeholder is never
            // copied into phoneNumber.
            if (courierNameText.isEmpty()){
                courierNameText = "Driver not found";
            }

            if (courierPhoneText.isEmpty()){
                courierPhoneText = "Driver not found";
            }else {
                phoneNumber = courierPhoneText;
            }

            courierName.setText(courierNameText);
            courierPhone.setText(courierPhoneText);

            // Driver coordinates are read only when courier is a non-empty JSON object; otherwise
            // driver keeps its previous value.
            if (data.has("courier") && !data.get("courier").isJsonNull()) {
                if (data.get("courier").isJsonObject()) {
                    JsonObject objLatLong = data.get("courier").getAsJsonObject();
                    if (objLatLong.size() > 0) {
                        double lat = objLatLong.get("latitude").getAsDouble();
                        double lng = objLatLong.get("longitude").getAsDouble();
                        setLatLongDriver(new LatLng(lat, lng));
                    }
                }
            }

            // Customer coordinates and initial markers are handled only on the first call; an
            // update skips straight to the animation branch.
            if (id == INDICATOR_CALL_GET_STATUS && !data.get("customer").isJsonNull()) {
                JsonObject objCustomer = data.get("customer").getAsJsonObject();
                if (objCustomer.size() > 0) {
                    double lat = objCustomer.get("latitude").getAsDouble();
                    double lng = objCustomer.get("longitude").getAsDouble();
                    setLatLongCustomer(new LatLng(lat, lng));
                }
                // One known point is enough: markers are added for whichever is non-null, and the
                // camera bounds need at least one.
                if (customer != null || driver != null) {
                    setPosition();
                }
            }else if (driverMarker != null && driver != null) {
                animateMarker(driverMarker ,driver, false);
            }

        }else {
            driverDetail.setVisibility(View.GONE);
            driverError.setVisibility(View.VISIBLE);

            if (data.has("error_message")){
                String error = data.get("error_message").getAsString();
                errorMessage.setText(error);
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Replays the marker placement that setPosition deferred because the map was not yet
        // available.
        if (pendingPosition) {
            pendingPosition = false;
            setPosition();
        }
    }

    private void setLatLongCustomer(LatLng latLng){
        customer = latLng;
    }

    private void setLatLongDriver(LatLng latLng){
        driver = latLng;
    }

    /**
     * Draws the vector drawable into an ARGB bitmap at its intrinsic size, because marker icons
     * are built from bitmaps.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void setPosition(){

        // Defers rather than drops the request; onMapReady calls back here once map is set.
        if (map == null) {
            pendingPosition = true;
            return;
        }

        if (customer != null){
            map.addMarker(new MarkerOptions()
                    .position(customer)
                    .icon(bitmapDescriptorFromVector(this, R.drawable.default_pin))
                    .title("Pasien")
            );
        }

        if (driver != null) {
            // Keeps the returned marker so later updates can move it.
            driverMarker = map.addMarker(new MarkerOptions()
                    .position(driver)
                    .icon(bitmapDescriptorFromVector(this, R.drawable.motorcycle_pin))
                    .title("Driver")
            );
        }
        moveCamera(map);
    }

    private void moveCamera(GoogleMap map){

        // Callers reach here only after at least one point is set, which
        // LatLngBounds.Builder.build requires.
        if (customer != null)
            builder.include(customer);

        if (driver != null)
            builder.include(driver);

        LatLngBounds bounds = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, paddingPin);

        map.moveCamera(cu);

    }

    private void animateMarker(final Marker marker, final LatLng toPosition,
                               final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        // The start position goes through the map projection to screen pixels and back, so it is
        // the marker's position as currently drawn.
        Projection proj = map.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        // Animation length in milliseconds.
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear progress: at 250 ms of 500, t is 0.5 and the marker sits midway between
                // start and target.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                // Re-posts itself about every 16 ms until t reaches 1.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // At the end the marker is hidden or shown according to hideMarker; this class
                    // passes false, so it stays visible.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // Dials only when some app can handle the intent; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void sendMessage(String phoneNumber){
        // Same SMS intent as the other tracking screen: the number is the scheme-specific part of
        // an "sms" URI.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }
}
