package com.weather.pangea.geom;

import java.util.Locale;

/**
 * A geographic point. The adjusted longitude is the longitude moved by whole circles, so boxes
 * that cross the date line can be compared on one continuous axis; it equals the longitude unless
 * given.
 */
public class LatLng {

    private static final double EARTH_RADIUS_KM = 6371.0;

    private final double latitude;

    private final double longitude;

    private final double adjustedLongitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, longitude);
    }

    public LatLng(double latitude, double longitude, double adjustedLongitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.adjustedLongitude = adjustedLongitude;
    }

    /**
     * True for a latitude in -90..90 and a longitude in -180..180.
     */
    public static boolean isValid(double latitude, double longitude) {
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0;
    }

    public static double clipLatitude(double latitude) {
        return Math.max(-90.0, Math.min(90.0, latitude));
    }

    /**
     * Brings a longitude into -180..180; 180 itself is kept.
     */
    public static double normalizeLongitude(double longitude) {
        if (longitude >= -180.0 && longitude <= 180.0) {
            return longitude;
        }
        double normalized = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return normalized == -180.0 && longitude > 0 ? 180.0 : normalized;
    }

    /**
     * Like normalizeLongitude, but a value that is not a finite number is returned unchanged.
     */
    public static double tryNormalizeLongitude(double longitude) {
        return Double.isNaN(longitude) || Double.isInfinite(longitude) ? longitude
                : normalizeLongitude(longitude);
    }

    /**
     * Clips the latitude and clips the longitude to -180..180.
     */
    public static LatLng makeClipped(double latitude, double longitude) {
        return new LatLng(clipLatitude(latitude), Math.max(-180.0, Math.min(180.0, longitude)));
    }

    /**
     * Clips the latitude and wraps the longitude into -180..180.
     */
    public static LatLng makeValid(double latitude, double longitude) {
        return new LatLng(clipLatitude(latitude), normalizeLongitude(longitude));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAdjustedLongitude() {
        return adjustedLongitude;
    }

    /**
     * Great-circle distance in kilometers.
     */
    public double distanceTo(LatLng other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng that = (LatLng) o;
        return Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0
                && Double.compare(adjustedLongitude, that.adjustedLongitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return 31 * result + Double.hashCode(adjustedLongitude);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "LatLng{%f, %f}", latitude, longitude);
    }
}
