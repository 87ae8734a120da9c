/*
 * Tracks a delivery on a Google Map by fetching its status by tracking ID, showing the courier's
 * name, phone and status, and placing customer and driver markers. onCreate starts loading the map
 * and sends the first status request in parallel. Whichever of the two finishes last draws the
 * markers, because onMapReady and setPosition each check whether the other part is ready. The
 * update button sends the same status request again, and its success path only slides the existing
 * driver marker to the new position. The shared builder gathers every point included, and
 * phoneNumber feeds the call and message buttons.
 */
package com.alnolin.android.transaction.tracking;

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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class TrackingRaraActivity extends ApiSupportedActivity implements OnMapReadyCallback {
    public static final String INDICATOR_EXTRA_TRACKING_ID = "INDICATOR_EXTRA_TRACKING_ID";
    /**
     * Both ids request the same status endpoint; the id only decides how doOnApiCallSuccess
     * handles the reply.
     */
    public static final int INDICATOR_CALL_GET_STATUS = 1;
    public static final int INDICATOR_CALL_UPDATE_STATUS = 2;

    public RelativeLayout driverDetail;
    public RelativeLayout driverError;
    public SupportMapFragment mapFragment;
    public Button btnUpdate;
    public Toolbar toolbar;
    public GoogleMap map;

    public LatLng customer;
    public LatLng driver;
    public Marker driverMarker;
    /**
     * The builder is created once in onCreate and never reset, so each camera move fits every
     * point included so far.
     */
    public LatLngBounds.Builder builder;

    public TextView courierName;
    public TextView errorMessage;
    public TextView courierPhone;
    public TextView status;
    public ImageView btnCall;
    public ImageView btnMessage;

    /**
     * Padding in pixels kept between the bounds of the pins and the edges of the map when the
     * camera fits them.
     */
    public int paddingPin = 100;
    public String trackingId = "";
    /**
     * Set only from a non-empty courier_phone in a successful reply; while it is empty, the call
     * and message buttons show a toast.
     */
    public String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_rara_activity);

        DebugUtils.getInstance().v("onCreate: TrackingRaraActivity");

        this.courierName = (TextView) findViewById(R.id.tracking_rara_activity_text_name);
        this.courierPhone = (TextView) findViewById(R.id.tracking_rara_activity_text_phone);
        this.mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.tracking_rara_activity_fragment);
        this.status = (TextView) findViewById(R.id.tracking_rara_activity_text_status);
        this.toolbar = (Toolbar) findViewById(R.id.tracking_rara_activity_toolbar);
        this.btnCall = (ImageView) findViewById(R.id.tracking_rara_activity_button_phone);
        this.btnMessage = (ImageView) findViewById(R.id.tracking_rara_activity_button_message);
        this.btnUpdate = (Button) findViewById(R.id.tracking_rara_activity_button_update);
        this.driverDetail = (RelativeLayout) findViewById(R.id.tracking_rara_driver_detail);
        this.driverError = (RelativeLayout) findViewById(R.id.tracking_rara_driver_error);
        this.errorMessage = (TextView) findViewById(R.id.tracking_rara_activity_text_error_driver);

        this.initToolbar(this.toolbar, "Lacak Rara Delivery");

        this.builder = new LatLngBounds.Builder();
        this.mapFragment.getMapAsync(this);

        // Without the extra, trackingId stays empty and is still sent with the status request.
        if(getIntentExtra(getIntent(), INDICATOR_EXTRA_TRACKING_ID, String.class)) this.trackingId = getIntent().getStringExtra(INDICATOR_EXTRA_TRACKING_ID);

        this.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty())
                    dialPhoneNumber(phoneNumber);
                else
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
            }
        });

        this.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty())
                    sendMessage(phoneNumber);
                else
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
            }
        });

        this.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the map is ready, because the update path animates a
                // marker on it.
                if (map != null) {
                    setProgressDialog(INDICATOR_CALL_UPDATE_STATUS, getString(R.string.loading_title));
                    initApiCall(INDICATOR_CALL_UPDATE_STATUS);
                }
            }
        });

        // The first status request runs at once without waiting for the map; if its reply arrives
        // first, onMapReady draws the markers later.
        this.setProgressDialog(INDICATOR_CALL_GET_STATUS, getString(R.string.loading_title));
        this.initApiCall(INDICATOR_CALL_GET_STATUS);
    }

    @Override
    public Call<JsonObject> getCall(int id) {
        switch (id) {
            case INDICATOR_CALL_GET_STATUS:
                return this.getApiService().raraDeliveryStatus(this.trackingId);
            case INDICATOR_CALL_UPDATE_STATUS:
                return this.getApiService().raraDeliveryStatus(this.trackingId);
        }

        return super.getCall(id);
    }

    /**
     * Stores the map, then draws markers for any coordinates that a status reply delivered before
     * the map was ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (customer != null || driver != null) {
            setPosition();
        }
    }

    private void moveCamera(GoogleMap googleMap) {
        // builder.build() needs at least one included point, so with no known point the camera
        // stays where it is.
        if (customer == null && driver == null) {
            return;
        }

        if (customer != null) {
            builder.include(customer);
        }

        if (driver != null) {
            builder.include(driver);
        }

        // The camera jumps, without animation, to fit the bounds.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), paddingPin));
    }

    private void setLatLongDriver(final LatLng latLong) {
        this.driver = latLong;
    }

    private void setLatLongCustomer(final LatLng latLong) {
        this.customer = latLong;
    }

    /**
     * Each run adds a fresh marker for each known point and keeps the driver's marker in
     * driverMarker, which later updates animate; earlier markers stay on the map. While the map is
     * null it returns early and leaves drawing to onMapReady.
     */
    private void setPosition() {
        if (map == null) {
            return;
        }

        if (customer != null) {
            map.addMarker(new MarkerOptions().position(customer).icon(bitmapDescriptorFromVector(this, R.drawable.default_pin)).title("Pasien"));
        }

        if (driver != null) {
            driverMarker = map.addMarker(new MarkerOptions().position(driver).icon(bitmapDescriptorFromVector(this, R.drawable.motorcycle_pin)).title("Driver"));
        }

        moveCamera(map);
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, because marker icons take
     * a bitmap rather than a vector drawable.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable drawable = ContextCompat.getDrawable(context, vectorResId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * A failed status call still has its body read for data.status. A success value of "2"
     * switches to the error panel and shows data.error_message when it is present. The base
     * handler runs afterwards in every case.
     */
    @Override
    public void doOnApiCallFail(int id, Response<JsonObject> response) {
        if (id == INDICATOR_CALL_GET_STATUS || id == INDICATOR_CALL_UPDATE_STATUS) {
            JsonObject decodedJson = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
            JsonObject data = decodedJson.get("data").getAsJsonObject();
            String str = data.get("status").getAsString();
            status.setText(str);
            if (decodedJson.has("success") && decodedJson.get("success").getAsString().equals("2")) {
                driverDetail.setVisibility(View.GONE);
                driverError.setVisibility(View.VISIBLE);
                if (data.has("error_message")) {
                    String errorMsg = data.get("error_message").getAsString();
                    errorMessage.setText(errorMsg);
                }
            }
        }
        super.doOnApiCallFail(id, response);
    }

    /**
     * The success flag may arrive as "1" or "true"; any other value shows the error panel instead
     * of the driver details.
     */
    @Override
    public void doOnApiCallSuccess(int id, Response<JsonObject> response) {
        if (id == INDICATOR_CALL_GET_STATUS || id == INDICATOR_CALL_UPDATE_STATUS) {

            JsonObject decodedJson = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
            JsonObject data = decodedJson.get("data").getAsJsonObject();
            String str = data.get("status").getAsString();
            status.setText(str);

            if (decodedJson.has("success") && (decodedJson.get("success").getAsString().equals("1") || decodedJson.get("success").getAsString().equals("true"))) {
                driverDetail.setVisibility(View.VISIBLE);
                driverError.setVisibility(View.GONE);

                String c_name = data.get("courier_name").getAsString();
                String c_phone = data.get("courier_phone").getAsString();

                if (c_name.isEmpty()) {
                    c_name = "Driver not found";
                }

                // An empty phone is displayed as "Driver not found" but leaves phoneNumber at its
                // previous value, so the buttons keep using the last number received.
                if (c_phone.isEmpty()) {
                    c_phone = "Driver not found";
                } else {
                    phoneNumber = c_phone;
                }

                courierName.setText(c_name);
                courierPhone.setText(c_phone);

                // The driver position changes only when courier is a non-null, non-empty object;
                // otherwise driver keeps its last value.
                if (data.has("courier") && !data.get("courier").isJsonNull()) {
                    if (data.get("courier").isJsonObject()) {
                        JsonObject tempJson = data.get("courier").getAsJsonObject();

                        if (tempJson.size() > 0) {
                            double lat = tempJson.get("latitude").getAsDouble();
                            double lng = tempJson.get("longitude").getAsDouble();
                            setLatLongDriver(new LatLng(lat, lng));
                        }
                    }
                }

                // Only the initial request reads the customer point and redraws all markers. An
                // update instead moves the existing driver marker, and only when one was drawn and
                // a driver position is known.
                if (id == INDICATOR_CALL_GET_STATUS && !data.get("customer").isJsonNull()) {
                    JsonObject tempJson = data.get("customer").getAsJsonObject();

                    if (tempJson.size() > 0) {
                        double lat = tempJson.get("latitude").getAsDouble();
                        double lng = tempJson.get("longitude").getAsDouble();
                        setLatLongCustomer(new LatLng(lat, lng));
                    }
                    setPosition();
                } else if (driverMarker != null && driver != null) {
                    animateMarker(driverMarker, driver, false);
                }
            } else {
                driverDetail.setVisibility(View.GONE);
                driverError.setVisibility(View.VISIBLE);
                if (data.has("error_message")) {
                    String errorMsg = data.get("error_message").getAsString();
                    errorMessage.setText(errorMsg);
                }
            }
        } else {
            super.doOnApiCallSuccess(id, response);
        }
    }

    /**
     * Opens the dialer with the number filled in; if no app handles it, nothing happens.
     */
    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void sendMessage(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }

    /**
     * Slides the marker in a straight line from its current spot to toPosition over 500 ms, with a
     * step every 16 ms posted on a Handler bound to the calling thread's looper. Example: 250 ms
     * in, t is 0.5 and the marker sits halfway between start and target. The start point is read
     * back through the map projection from the marker's screen point.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // Once t reaches 1 the steps stop, and the marker is hidden or shown according
                    // to hideMarker; the only caller passes false.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }
}
