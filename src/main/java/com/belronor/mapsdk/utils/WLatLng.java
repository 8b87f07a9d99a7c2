/*
 * Holds an immutable latitude and longitude in degrees for the SDK's API. It converts to and from
 * Pangea's LatLng, building a new Pangea object on each conversion.
 */
package com.belronor.mapsdk.utils;

import com.weather.pangea.geom.LatLng;

/**
 * A latitude/longitude pair of the SDK's API, convertible to and from Pangea's LatLng.
 */
public class WLatLng {
    public final double latitude;
    public final double longitude;

    public WLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public WLatLng(LatLng latLng) {
        this(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * The point 0,0.
     */
    public static WLatLng empty() {
        return new WLatLng(0, 0);
    }

    /**
     * Squared distance in degrees, for telling nearly equal positions apart.
     */
    public static double distanceSQ(LatLng a, LatLng b) {
        // Plain Pythagoras on degrees, with longitude not wrapped: (1, 2) and (4, 6) give 3² + 4²
        // = 25.
        double dLat = a.getLatitude() - b.getLatitude();
        double dLon = a.getLongitude() - b.getLongitude();
        return dLat * dLat + dLon * dLon;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng toPangeaLL() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        // Compares both coordinates exactly, with no tolerance; distanceSQ serves for near
        // matches.
        return o instanceof WLatLng && ((WLatLng) o).latitude == latitude
                && ((WLatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "WLatLng{" + latitude + ", " + longitude + '}';
    }
}
