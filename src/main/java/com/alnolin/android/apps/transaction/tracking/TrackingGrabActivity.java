/*
 * Tracks one delivery, identified by an intent extra id, by showing its status, the courier's name
 * and phone, and a map with customer and driver pins. onCreate requests the map asynchronously and
 * starts the status call at once, so either the map or the first reply can arrive first. For that
 * reason both onMapReady and the first reply call setPosition, which does nothing until the map
 * exists. The first reply places pins and fits the camera; a later update request, tagged
 * differently, slides the existing driver marker to its new position. The map, both coordinates,
 * driverMarker and the bounds builder are state shared across these callbacks.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import retrofit2.Call;
import retrofit2.Response;

public class TrackingGrabActivity extends ApiSupportedActivity implements OnMapReadyCallback {
    /**
     * The two ids tag the same request, so doOnApiCallSuccess can tell the first load, which draws
     * pins, from an update, which animates the driver.
     */
    private static final int INDICATOR_CALL_GET_STATUS = 1;
    private static final int INDICATOR_CALL_UPDATE_STATUS = 2;
    public static final String INDICATOR_EXTRA_DELIVERY_ID = "INDICATOR_EXTRA_DELIVERY_ID";

    Toolbar toolbar;
    GoogleMap map;
    TextView status;
    TextView courierName;
    TextView courierPhone;
    ImageView btnCall;
    ImageView btnMessage;
    Button btnUpdate;

    SupportMapFragment mapFragment;
    /**
     * The builder is created once and kept, so each moveCamera call adds the current points to
     * every point included earlier.
     */
    LatLngBounds.Builder builder;

    LatLng customer, driver;
    Marker driverMarker;
    /**
     * Padding in pixels between the fitted pins and the map edge.
     */
    int paddingPin = 100;
    /**
     * An empty id is used when the caller passes no extra.
     */
    String deliveryId = "";
    /**
     * Set only from a non-empty courier phone in a reply. It stays empty until then, and the
     * buttons toast instead of acting while it does.
     */
    String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_grab_activity);
        DebugUtils.getInstance().v("onCreate: TrackingGrabActivity");

        courierName = findViewById(R.id.tracking_grab_activity_text_name);
        courierPhone = findViewById(R.id.tracking_grab_activity_text_phone);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.tracking_grab_activity_fragment);
        status = findViewById(R.id.tracking_grab_activity_text_status);
        toolbar = findViewById(R.id.toolbar);
        btnCall = findViewById(R.id.tracking_grab_activity_button_phone);
        btnMessage = findViewById(R.id.tracking_grab_activity_button_message);
        btnUpdate = findViewById(R.id.tracking_grab_activity_button_update);

        // INIT TOOLBAR
        initToolbar(toolbar, "Lacak Pengiriman Grab", true);
        builder = new LatLngBounds.Builder();

        // onMapReady is called later with the map; until then map stays null.
        mapFragment.getMapAsync(this);

        // GET INTENT EXTRA
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DELIVERY_ID, String.class))
            deliveryId = getIntent().getStringExtra(INDICATOR_EXTRA_DELIVERY_ID);

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty()){
                    dialPhoneNumber(phoneNumber);
                } else {
                    LayoutUtils.getInstance().customToast(act(),"Driver phone not found");
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneNumber.isEmpty()) {
                    sendMessage(phoneNumber);
                } else {
                    LayoutUtils.getInstance().customToast(act(),"Driver phone not found");
                }
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates are ignored until the map is ready, because the animation reads the
                // map's projection.
                if (map != null) {
                    setProgressDialog(INDICATOR_CALL_UPDATE_STATUS, getString(R.string.loading));
                    initApiCall(INDICATOR_CALL_UPDATE_STATUS);
                }
            }
        });

        // START API CALL
        setProgressDialog(INDICATOR_CALL_GET_STATUS, getString(R.string.loading));
        // The first status call starts without waiting for the map, and the reply is handled
        // whichever arrives first.
        initApiCall(INDICATOR_CALL_GET_STATUS);


    }

    @Override
    protected Call<JsonObject> getCall(int type) {
        if (type == INDICATOR_CALL_GET_STATUS) {
            // Both ids request the same endpoint; only the handling of the reply differs.
            return getApiService().grabDeliveryStatus(deliveryId);
        } else if (type == INDICATOR_CALL_UPDATE_STATUS) {
            return getApiService().grabDeliveryStatus(deliveryId);
        }
        return super.getCall(type);
    }

    @Override
    protected void doOnApiCallSuccess(int type, Response<JsonObject> response) {
        if (type == INDICATOR_CALL_GET_STATUS || type == INDICATOR_CALL_UPDATE_STATUS) {
            // The reply's data object must contain status, courier_name and courier_phone as
            // strings.
            JsonObject object = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
            object = object.get("data").getAsJsonObject();
            String strStatus = object.get("status").getAsString();
            String strCourierName = object.get("courier_name").getAsString();
            String strCourierPhone = object.get("courier_phone").getAsString();

            // Empty name or phone is replaced by placeholder text for display only. phoneNumber is
            // assigned only from a non-empty phone, so an empty phone in a later reply keeps the
            // earlier number.
            if (strCourierName.isEmpty()) {
                strCourierName = "Driver not found";
            }

            if (strCourierPhone.isEmpty()) {
                strCourierPhone = "Driver not found";
            } else {
                 phoneNumber = strCourierPhone;
            }

            status.setText(strStatus);
            courierName.setText(strCourierName);
            courierPhone.setText(strCourierPhone);


            // The courier object is optional: driver coordinates are taken only when it is
            // present, non-null, an object and non-empty, and they replace any earlier driver
            // position.
            if (object.has("courier") && !object.get("courier").isJsonNull() && object.get("courier").isJsonObject()) {
                JsonObject driverObject = object.get("courier").getAsJsonObject();
                if (driverObject.size() > 0) {
                    double latDriver = driverObject.get("latitude").getAsDouble();
                    double lonDriver = driverObject.get("longitude").getAsDouble();

                    setLatLongDriver(new LatLng(latDriver, lonDriver));
                }
            }

            // Only the first load reads the customer and draws pins. An update instead animates
            // the marker, but only when a driver marker already exists and a driver position is
            // known. Example: a first reply without a courier, followed by an update with one,
            // draws nothing, because driverMarker is still null.
            if (type == INDICATOR_CALL_GET_STATUS && !object.get("customer").isJsonNull()) {
                JsonObject customerObject = object.get("customer").getAsJsonObject();
                if (customerObject.size() > 0) {
                    double latCustomer = customerObject.get("latitude").getAsDouble();
                    double lonCustomer = customerObject.get("longitude").getAsDouble();

                    setLatLongCustomer(new LatLng(latCustomer, lonCustomer));
                }
                // setPosition runs even when the customer object is empty, so a driver alone still
                // gets a pin and a camera fit.
                setPosition();
            } else if (driverMarker != null && driver != null) {
                animateMarker(driverMarker, driver, false);
            }

        } else {
            super.doOnApiCallSuccess(type, response);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // If the reply came first, its pins are drawn now; otherwise the reply draws them when it
        // arrives.
        if (customer != null || driver != null) {
            setPosition();
        }
    }

    private void setLatLongCustomer(LatLng latLongCustomer) {
        customer = latLongCustomer;
    }

    private void setLatLongDriver(LatLng latLongDriver) {
        driver = latLongDriver;
    }

    /**
     * Map markers take bitmaps, so the vector drawable is drawn at its intrinsic size onto an
     * ARGB_8888 bitmap of the same size; a 48×48 drawable yields a 48×48 bitmap.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResourceId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResourceId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Each call adds new markers. driverMarker keeps the latest driver marker, which the update
     * path later moves.
     */
    private void setPosition() {
        if (map == null) {
            return;
        }
        if (customer != null) {
            map.addMarker(new MarkerOptions()
                    .position(customer)
                    .icon(bitmapDescriptorFromVector(this, R.drawable.default_pin))
                    .title("Pasien"));
        }

        if (driver != null) {
            driverMarker = map.addMarker(new MarkerOptions()
                    .position(driver)
                    .icon(bitmapDescriptorFromVector(this, R.drawable.motorcycle_pin))
                    .title("Driver"));
        }

        moveCamera(map);
    }

    private void moveCamera(GoogleMap googleMap) {
        if (customer != null) {
            builder.include(customer);
        }

        if (driver != null) {
            builder.include(driver);
        }

        // The camera moves only when customer or driver is set, because building empty bounds
        // throws IllegalStateException. paddingPin keeps 100 px between the pins and the map edge.
        if (customer != null || driver != null) {
            // With one point only, the bounds cover that single location, and the camera centres
            // on it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), paddingPin));
        }
    }

    /**
     * Moves the marker linearly from its current position to finalPosition over 500 ms, reposting
     * itself every 16 ms, which gives about 31 steps.
     */
    private void animateMarker(final Marker marker, final LatLng finalPosition, final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        // The start position comes from the marker's position converted to a screen point and back
        // through the current projection.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * finalPosition.longitude + (1 - t) * startLatLng.longitude;
                // At 250 ms, t = 0.5, so each coordinate is the midpoint: a start latitude of 1.0
                // and an end of 2.0 give 1.5.
                double lat = t * finalPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);

                } else {
                    // This class passes false here, so the marker ends visible.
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
        // ACTION_DIAL only fills the dialer, and the resolveActivity check skips the start when no
        // app can handle it.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void sendMessage(String phoneNumber) {
        // The sms: URI addresses a messaging app to the courier's number taken from the reply.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }
}
