// Stand-in for the map that Google Play services draws (see ShadowMapsModule): a plain view that keeps the camera, moves it when the app animates it or the user drags it, and then reports the camera idle.
package com.alnolin.android.stubhost;

import static com.alnolin.android.stubhost.ShadowMapsModule.answering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

final class StandInMap {
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0, 0);
    private zzp idleListener;
    private ImageView locationButton;
    private boolean myLocation;
    private boolean myLocationButton = true;

    private final IGoogleMapDelegate map = answering(IGoogleMapDelegate.class, (method, args) -> {
        switch (method.getName()) {
            case "getCameraPosition":
                return camera;
            case "animateCamera":
                // The camera jumps at once and any duration or CancelableCallback is ignored,
                // where GoogleMap animates and calls onFinish; only the idle listener hears of the
                // move.
                camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                main.post(this::idle);
                return null;
            case "setOnCameraIdleListener":
                idleListener = (zzp) args[0];
                return null;
            case "setMyLocationEnabled":
                myLocation = (Boolean) args[0];
                showLocationButton();
                return null;
            case "getUiSettings":
                return answering(IUiSettingsDelegate.class, (m, a) -> {
                    if (m.getName().equals("setMyLocationButtonEnabled")) {
                        myLocationButton = (Boolean) a[0];
                        showLocationButton();
                    }
                    return null;
                });
            // moveCamera, markers and every other call do nothing here, where GoogleMap would
            // carry them out.
            default:
                return null;
        }
    });

    IMapFragmentDelegate fragment() {
        return answering(IMapFragmentDelegate.class, (method, args) -> {
            switch (method.getName()) {
                case "onCreateView":
                    return ObjectWrapper.wrap(view(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0])).getContext()));
                case "getMapAsync":
                    // the map is ready once its view is up: the callback comes from the main looper, as on a device
                    main.post(() -> {
                        try {
                            ((zzat) args[0]).zzb(map);
                        } catch (android.os.RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                default:
                    return null;
            }
        });
    }

    /** The map's view: dragging it moves the camera (256 dp show the whole world at zoom 0). */
    private View view(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        RelativeLayout view = new RelativeLayout(context) {
            private float x;
            private float y;

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    double degrees = 360 / (256 * density * Math.pow(2, camera.zoom));
                    LatLng t = camera.target;
                    double lat = t.latitude + (e.getY() - y) * degrees * Math.cos(Math.toRadians(t.latitude));
                    camera = new CameraPosition(new LatLng(lat, t.longitude - (e.getX() - x) * degrees), camera.zoom, 0, 0);
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    idle();
                }
                x = e.getX();
                y = e.getY();
                return true;
            }
        };
        view.setBackgroundColor(0xFFE8E4DA);
        // the real map's my-location button carries this tag; MapsActivity finds it by the tag and moves it
        locationButton = new ImageView(context);
        locationButton.setTag("GoogleMapMyLocationButton");
        // The button has no click action, where the real one moves the camera to the user's
        // location.
        locationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (40 * density), (int) (40 * density));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        view.addView(locationButton, params);
        showLocationButton();
        return view;
    }

    private void showLocationButton() {
        if (locationButton != null) locationButton.setVisibility(myLocation && myLocationButton ? View.VISIBLE : View.GONE);
    }

    private void idle() {
        if (idleListener == null) return;
        try {
            idleListener.zzb();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
