// Stand-in for the geocoding server behind android.location.Geocoder (Robolectric's own shadow answers nothing):
// registered for every test and the launcher by shadows= in src/test/resources/robolectric.properties; answers from
// the place table in stubs/test/resources/geocoder-places.tsv (countries with their centres, cities with points).
package pion.tech.numberlocator.testing;

import static android.os.Build.VERSION_CODES.TIRAMISU;

import android.location.Address;
import android.location.Geocoder;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {
    private static final class Place {
        final String iso2, country, city;
        final double lat, lng;

        Place(String iso2, String country, String city, double lat, double lng) {
            this.iso2 = iso2;
            this.country = country;
            this.city = city;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Place> cities = new ArrayList<>();
    /** "city , country", "city" and "country" (lower case) to their place; the first of a name wins. */
    private static final Map<String, Place> byName = new HashMap<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ShadowPlaceGeocoder.class.getResourceAsStream("/geocoder-places.tsv"), StandardCharsets.UTF_8))) {
            Place country = null;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#")) continue;
                String[] f = line.split("\t");
                double lat = Double.parseDouble(f[2]), lng = Double.parseDouble(f[3]);
                if (f[0].isEmpty()) {
                    Place city = new Place(country.iso2, country.country, f[1], lat, lng);
                    cities.add(city);
                    byName.putIfAbsent(key(f[1] + " , " + country.country), city);
                    byName.putIfAbsent(key(f[1]), city);
                } else {
                    country = new Place(f[0], f[1], null, lat, lng);
                    byName.put(key(f[1]), country);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String key(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }

    @Implementation
    protected static boolean isPresent() {
        // This always returns true here, while the platform returns false on a device with no
        // geocoding service.
        return true;
    }

    /** The named place; for "city , country" with an unknown city, the country's centre. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        if (locationName == null) throw new IllegalArgumentException("locationName == null");
        Place found = byName.get(key(locationName));
        for (int i = locationName.indexOf(','); found == null && i >= 0; i = locationName.indexOf(',', i + 1)) {
            found = byName.get(key(locationName.substring(i + 1)));
        }
        List<Address> out = new ArrayList<>();
        // This gives at most one address whatever maxResults is, while the platform can return up
        // to maxResults matches.
        if (found != null && maxResults > 0) out.add(address(found, found.lat, found.lng));
        return out;
    }

    /** The nearest known city, at the point asked. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (latitude < -90 || latitude > 90) throw new IllegalArgumentException("latitude == " + latitude);
        if (longitude < -180 || longitude > 180) throw new IllegalArgumentException("longitude == " + longitude);
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place p : cities) {
            double d = distance(latitude, longitude, p.lat, p.lng);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        List<Address> out = new ArrayList<>();
        if (nearest != null && maxResults > 0) out.add(address(nearest, latitude, longitude));
        return out;
    }

    @Implementation(minSdk = TIRAMISU)
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        // The listener runs synchronously, before this method returns, while the platform calls it
        // later, possibly on another thread, and calls onError on failure.
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    @Implementation(minSdk = TIRAMISU)
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocationName(locationName, maxResults));
    }

    /** Central angle between two points (haversine), enough to order distances. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static Address address(Place place, double latitude, double longitude) {
        Address a = new Address(Locale.getDefault());
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setCountryCode(place.iso2);
        a.setCountryName(place.country);
        a.setFeatureName(place.city != null ? place.city : place.country);
        a.setAdminArea(place.city);
        a.setLocality(place.city);
        a.setAddressLine(0, place.city != null ? place.city + ", " + place.country : place.country);
        return a;
    }
}
