// Stand-in for the maps module of Google Play services under Robolectric: the maps library loads its renderer from the Play services app, which this host lacks, so its loader (internal zzcc) hands out StandInMap instead.
package com.alnolin.android.stubhost;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Without Play services the library's loader throws GooglePlayServicesNotAvailableException, which SupportMapFragment
 * swallows, so getMapAsync's callbacks stay queued for good. This loader answers with the module's entry points: a
 * map for each fragment and the factory behind CameraUpdateFactory.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzcc", isInAndroidSdk = false)
public class ShadowMapsModule {

    /** The calls a stand-in answers; those it does not name return null, 0 or false. */
    interface Calls {
        Object on(Method method, Object[] args) throws Exception;
    }

    static <T> T answering(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object out = calls.on(method, args);
            Class<?> r = method.getReturnType();
            return out != null || !r.isPrimitive() || r == void.class ? out : Array.get(Array.newInstance(r, 1), 0);
        }));
    }

    @Implementation
    protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        return answering(zzf.class, (method, args) -> {
            if (method.getReturnType() == IMapFragmentDelegate.class) return new StandInMap().fragment();
            // Only newLatLngZoom and newCameraPosition build an update here; zoomBy, scrollBy,
            // newLatLngBounds and the other factory methods give a null one, while the real
            // factory supports them.
            if (method.getReturnType() == ICameraUpdateFactoryDelegate.class) {
                // a camera update is the camera position it moves to
                return answering(ICameraUpdateFactoryDelegate.class, (m, a) -> m.getName().equals("newLatLngZoom")
                        ? ObjectWrapper.wrap(new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0))
                        : m.getName().equals("newCameraPosition") ? ObjectWrapper.wrap(a[0]) : null);
            }
            if (method.getReturnType() == zzi.class) return answering(zzi.class, (m, a) -> null);
            return null;
        });
    }
}
