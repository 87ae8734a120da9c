/*
 * Tracks a delivery on a Google map, showing the courier's status, name and phone, with buttons to
 * dial or text the courier and to refresh. Both call indicators fetch the same delivery status by
 * deliveryId. The first reply stores the customer and driver positions and places markers, while
 * later replies from the update button slide the existing driver marker to its new spot. The map
 * arrives asynchronously, so setPosition is tried from both onMapReady and the first reply and
 * does nothing until map is set; whichever comes second places the markers.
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

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class TrackingGrabActivity extends ApiSupportedActivity implements OnMapReadyCallback {

    public static final String INDICATOR_EXTRA_DELIVERY_ID = "INDICATOR_EXTRA_DELIVERY_ID";

    public static final int INDICATOR_CALL_GET_STATUS = 1;
    public static final int INDICATOR_CALL_UPDATE_STATUS = 2;

    public GoogleMap map;
    public SupportMapFragment mapFragment;
    /**
     * Driver marker kept from setPosition so update replies can animate it; the customer marker is
     * not kept.
     */
    public Marker driverMarker;
    public TextView status;
    public TextView courierName;
    public TextView courierPhone;
    public Toolbar toolbar;
    public ImageView btnCall;
    public ImageView btnMessage;
    public Button btnUpdate;

    /**
     * Latest positions parsed from replies; null until a reply carries them.
     */
    public LatLng driver;
    public LatLng customer;
    public LatLngBounds.Builder builder;
    /**
     * Padding in pixels kept between the bounding box of the pins and the map edges.
     */
    public int paddingPin = 100;

    public String deliveryId = "";
    /**
     * Empty until a reply carries a non-empty courier phone; the call and message buttons check
     * it.
     */
    public String phoneNumber = "";

    private void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker) {

        Handler handler = new Handler();
        long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        // The start is the marker's position round-tripped through screen pixels, so it is the
        // point as currently projected on screen.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Linear progress over 500 ms: t is elapsed/duration, e.g. 250 ms gives t = 0.5
                // and puts the marker at the midpoint of start and target.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                // Frames repeat until t reaches 1, then the marker is shown or hidden as
                // hideMarker asks.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Markers take bitmaps, so the vector is drawn onto an ARGB_8888 bitmap of its intrinsic size;
     * setBounds first makes the drawing fill that bitmap.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = androidx.core.content.ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; if no app resolves it, nothing
     * happens.
     */
    private void dialPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * builder is created once in onCreate and never reset, so the bounds include every point ever
     * added. LatLngBounds.Builder throws if no point was added, so the camera is left as it is
     * when neither customer nor driver is set.
     */
    private void moveCamera(GoogleMap googleMap) {
        if (customer == null && driver == null) {
            return;
        }
        if (customer != null) {
            builder.include(customer);
        }

        if (driver != null) {
            builder.include(driver);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), paddingPin));
    }

    private void sendMessage(String phoneNumber) {
        Intent msgIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
        try {
            startActivity(msgIntent);
        } catch (ActivityNotFoundException e) {
            // Without a messaging app, the tap does nothing instead of throwing.
        }
    }

    private void setLatLongCustomer(LatLng latLong) {
        customer = latLong;
    }

    private void setLatLongDriver(LatLng latLong) {
        driver = latLong;
    }

    private void setPosition() {
        // Called from both onMapReady and the first reply; when the map is not ready yet, the
        // later of the two does the work.
        if (map == null) {
            return;
        }
        if (customer != null) {
            // The customer marker is added without keeping a reference.
            map.addMarker(new MarkerOptions()
                    .position(customer)
                    .icon(bitmapDescriptorFromVector(this, R.drawable.default_pin))
                    .title("Pasien")
            );
        }

        if (driver != null) {
            driverMarker = map.addMarker(new MarkerOptions()
                    .position(driver)
                    .icon(bitmapDescriptorFromVector(this, R.drawable.motorcycle_pin))
                    .title("Driver")
            );
        }

        // Fits the camera around the points just stored.
        moveCamera(map);
    }

    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        switch (callIndicator) {
            case INDICATOR_CALL_GET_STATUS:
            case INDICATOR_CALL_UPDATE_STATUS:
                // The body is re-parsed into a JsonObject whose "data" object carries status,
                // courier name, phone and optional courier and customer positions.
                JsonObject mJsonElement = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
                JsonObject objData = mJsonElement.get("data").getAsJsonObject();

                String cStatus = objData.get("status").getAsString();
                String cName = objData.get("courier_name").getAsString();
                String cPhone = objData.get("courier_phone").getAsString();
                // A non-empty phone replaces the stored one, so an empty phone in a later reply
                // keeps the last known number for the buttons.
                if (!cPhone.isEmpty()) {
                    phoneNumber = cPhone;
                }
                // Only the labels get the fallback text; phoneNumber stays empty when no phone was
                // ever sent.
                cName = cName.isEmpty() ? "Driver not found" : cName;
                cPhone = cPhone.isEmpty() ? "Driver not found" : cPhone;

                status.setText(cStatus);
                courierName.setText(cName);
                courierPhone.setText(cPhone);

                // The courier position is read only when "courier" is present, not JSON null, an
                // object and non-empty; otherwise the stored driver position stays as it was.
                if (objData.has("courier") && !objData.get("courier").isJsonNull()) {
                    if (objData.get("courier").isJsonObject()) {
                        JsonObject driver = objData.get("courier").getAsJsonObject();
                        if (driver.size() > 0) {
                            double lat = driver.get("latitude").getAsDouble();
                            double lng = driver.get("longitude").getAsDouble();
                            setLatLongDriver(new LatLng(lat, lng));
                        }
                    }
                }

                // Only the initial call reads the customer and places markers. Otherwise, once a
                // driver marker exists, it slides to driver, which here is the field set above,
                // not the JSON local of the same name.
                if (callIndicator == INDICATOR_CALL_GET_STATUS && !objData.get("customer").isJsonNull()) {
                    JsonObject customer = objData.get("customer").getAsJsonObject();
                    if (customer.size() > 0) {
                        double lat = customer.get("latitude").getAsDouble();
                        double lng = customer.get("longitude").getAsDouble();
                        setLatLongCustomer(new LatLng(lat, lng));
                    }

                    setPosition();
                } else if (driverMarker != null && driver != null) {
                    animateMarker(driverMarker, driver, false);
                }

                break;
            default:
                super.doOnApiCallSuccess(callIndicator, response);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        // Both indicators send the same status request for deliveryId; only the reply handling
        // differs.
        if (callIndicator == INDICATOR_CALL_GET_STATUS) {
            return getApiService().grabDeliveryStatus(deliveryId);
        } else if (callIndicator == INDICATOR_CALL_UPDATE_STATUS) {
            return getApiService().grabDeliveryStatus(deliveryId);
        } else {
            return super.getCall(callIndicator);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tracking_grab_activity);
        DebugUtils.getInstance().v("onCreate: TrackingGrabActivity");

        courierName = findViewById(R.id.tracking_grab_activity_text_name);
        courierPhone = findViewById(R.id.tracking_grab_activity_text_phone);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.tracking_grab_activity_fragment);
        status = findViewById(R.id.tracking_grab_activity_text_status);
        toolbar = findViewById(R.id.tracking_grab_activity_toolbar);
        btnCall = findViewById(R.id.tracking_grab_activity_button_phone);
        btnMessage = findViewById(R.id.tracking_grab_activity_button_message);
        btnUpdate = findViewById(R.id.tracking_grab_activity_button_update);

        initToolbar(toolbar, "Lacak Pengiriman Grab");

        // The bounds builder must exist before the map or a reply can reach moveCamera.
        builder = new LatLngBounds.Builder();
        mapFragment.getMapAsync(this);

        // Without the extra, deliveryId stays empty and is still sent.
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DELIVERY_ID, String.class)) {
            deliveryId = getIntent().getStringExtra(INDICATOR_EXTRA_DELIVERY_ID);
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!phoneNumber.isEmpty()) {
                    dialPhoneNumber(phoneNumber);
                } else {
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!phoneNumber.isEmpty()) {
                    sendMessage(phoneNumber);
                } else {
                    Toast.makeText(act(), "Driver phone not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates run only once the map is ready, since their replies animate the marker
                // through the map's projection.
                if (map != null) {
                    setProgressDialog(INDICATOR_CALL_UPDATE_STATUS, getString(R.string.loading_title));
                    initApiCall(INDICATOR_CALL_UPDATE_STATUS);
                }
            }
        });

        // The first status request starts last, after every view and listener is in place.
        setProgressDialog(INDICATOR_CALL_GET_STATUS, getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_GET_STATUS);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Places markers only if a reply already stored a position; otherwise the first reply
        // will.
        if (customer != null || driver != null) {
            setPosition();
        }
    }
}
