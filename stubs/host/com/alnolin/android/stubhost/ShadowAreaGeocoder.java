// Stand-in for the device's Geocoder under Robolectric (Google's geocoding service is not reachable here): names and points are looked up in the areas that the stand-in web service holds (stubs/server/data/areas.json).
package com.alnolin.android.stubhost;

import android.location.Address;
import android.location.Geocoder;

import com.alnolin.android.stubserver.Shop;
import com.alnolin.android.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@Implements(Geocoder.class)
public class ShadowAreaGeocoder {

    /** The areas nearest to the point first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // There is no range check on latitude or longitude, unlike Geocoder, which throws
        // IllegalArgumentException outside ±90 and ±180.
        return areas().stream()
                .sorted(Comparator.comparingDouble(a -> Shop.distanceKm(latitude, longitude,
                        a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble())))
                .limit(maxResults).map(ShadowAreaGeocoder::address).collect(Collectors.toList());
    }

    /** The areas whose address line holds every comma-separated part of the name. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> out = new ArrayList<>();
        for (JsonObject a : areas()) {
            Address address = address(a);
            String line = address.getAddressLine(0).toLowerCase(Locale.ROOT);
            boolean all = true;
            // A null name throws NullPointerException here, where Geocoder throws
            // IllegalArgumentException.
            for (String part : locationName.toLowerCase(Locale.ROOT).split(",")) all &= line.contains(part.trim());
            if (all && out.size() < maxResults) out.add(address);
        }
        return out;
    }

    private static List<JsonObject> areas() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StubServer.get().list("areas")) out.add(e.getAsJsonObject());
        return out;
    }

    private static Address address(JsonObject a) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, a.get("address").getAsString() + ", " + a.get("village").getAsString() + ", "
                + a.get("district").getAsString() + ", " + a.get("city").getAsString() + ", "
                + a.get("province").getAsString() + " " + a.get("zip_code").getAsString());
        address.setLatitude(a.get("latitude").getAsDouble());
        address.setLongitude(a.get("longitude").getAsDouble());
        return address;
    }
}
