// Stand-in for the fused location provider of Google Play services under Robolectric (no Play services app on this host): positions come from the platform's LocationManager, whose GPS fixes Robolectric supplies.
package com.alnolin.android.stubhost;

import static com.alnolin.android.stubhost.ShadowMapsModule.answering;

import android.app.Activity;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowFusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = activity.getSystemService(LocationManager.class);
        Map<Object, LocationListener> listeners = new HashMap<>();
        return answering(FusedLocationProviderClient.class, (method, args) -> {
            switch (method.getName()) {
                // Play services' getCurrentLocation asks for a fresh fix; here it also returns the
                // cached one, and the request's priority and cancellation token are ignored.
                case "getCurrentLocation":
                case "getLastLocation":
                    // the last GPS fix, or null when the device has none yet
                    return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                case "requestLocationUpdates":
                    LocationCallback callback = (LocationCallback) args[1];
                    LocationListener listener = location ->
                            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    listeners.put(callback, listener);
                    // The LocationRequest's interval and priority are ignored, so every GPS update
                    // is passed on.
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, (Looper) args[2]);
                    return Tasks.forResult(null);
                case "removeLocationUpdates":
                    LocationListener old = listeners.remove(args[0]);
                    if (old != null) manager.removeUpdates(old);
                    return Tasks.forResult(null);
                default:
                    return null;
            }
        });
    }
}
