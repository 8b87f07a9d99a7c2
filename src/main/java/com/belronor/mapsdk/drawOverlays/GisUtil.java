package com.belronor.mapsdk.drawOverlays;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.SphericalMercatorProjection;

public final class GisUtil {
    private static final double FULL_CIRCLE_DEGREES = 360.0;
    private static final double HALF_CIRCLE_DEGREES = FULL_CIRCLE_DEGREES / 2;
    /**
     * WGS84 equatorial radius in meters, used as the sphere radius; getDestination divides
     * distances by it to get radians.
     */
    private static final double EARTH_RADIUS_METERS = 6378137.0;

    private GisUtil() { }

    /**
     * Returns the azimuth from one point to another in degrees.
     * <p/>
     * Directions are measured clockwise with due north equal to 0, due east equal to 90 degrees
     * and due west equal to -90 degrees; the result ranges from -180 to 180 degrees.
     *
     * @param fromLatLng The starting latitude/longitude point.
     * @param toLatLng   The ending latitude/longitude point.
     * @return The azimuth in degrees.
     */
    @SuppressWarnings({"SuspiciousNameCombination", "ParameterName"})
    public static double getBearing(LatLng fromLatLng, LatLng toLatLng) {
        double latLonDelta = Math.toRadians(
                toLatLng.getAdjustedLongitude() - fromLatLng.getAdjustedLongitude());
        double lat1 = Math.toRadians(fromLatLng.getLatitude());
        double lat2 = Math.toRadians(toLatLng.getLatitude());
        double cosLat1 = Math.cos(lat1);
        double cosLat2 = Math.cos(lat2);
        double sinLat1 = Math.sin(lat1);
        double sinLat2 = Math.sin(lat2);
        double cosLatLonDelta = Math.cos(latLonDelta);
        double y = Math.sin(latLonDelta) * cosLat2;
        double x = (cosLat1 * sinLat2) - (sinLat1 * cosLat2 * cosLatLonDelta);
        // atan2 keeps the quadrant. From (0,0) to (0,1), y > 0 and x = 0, giving 90 (east); to
        // (1,0), y = 0 and x > 0, giving 0 (north).
        return Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Calculates the end-point using spherical trigonometry.
     *
     * @param startPoint       Start point, in degrees.
     * @param bearingDegrees   Bearing, in degrees.
     * @param distanceInMeters Distance, in meters.
     * @return The end point in latitude/longitude.
     */
    @SuppressWarnings({"SuspiciousNameCombination", "ParameterName"})
    public static LatLng getDestination(LatLng startPoint, double bearingDegrees, double distanceInMeters) {
        double startLat = Math.toRadians(startPoint.getLatitude());
        double startLon = Math.toRadians(startPoint.getLongitude());
        double bearing = Math.toRadians(bearingDegrees);
        // Angular distance in radians, e.g. 6378137 m is exactly 1 radian, about 57.3 degrees of
        // arc.
        double angularDistance = distanceInMeters / EARTH_RADIUS_METERS;
        double sinLat1 = Math.sin(startLat);
        double cosLat1 = Math.cos(startLat);
        double sinAd = Math.sin(angularDistance);
        double cosAd = Math.cos(angularDistance);
        double endLat = Math.asin(sinLat1 * cosAd + cosLat1 * sinAd * Math.cos(bearing));
        double fromLon = sinAd * cosLat1 * Math.sin(bearing);
        double toLon = cosAd - (sinLat1 * Math.sin(endLat));
        // The sum can leave the -180..180 range before makeValid is applied.
        double endLon = startLon + Math.atan2(fromLon, toLon);

        return LatLng.makeValid(Math.toDegrees(endLat), Math.toDegrees(endLon));
    }

    /**
     * Projects a LatLng into a {@link PointF}, handling International Date line crossings.
     *
     * @param latLng           A geo-location to project.
     * @param projection       The SphericalMercatorProjection to use for the projection.
     * @param projectionMaxWidth The width of the projected world.
     * @return The screen coordinate.
     */
    public static PointF projectCoordinate(LatLng latLng, SphericalMercatorProjection projection,
                                           double projectionMaxWidth) {
        PointF pointF = projection.toPoint(latLng);
        // Adjusted longitudes beyond ±180 are shifted by one world width, so the point lands
        // beside the main world copy rather than on it.
        if (latLng.getAdjustedLongitude() < -HALF_CIRCLE_DEGREES) {
            pointF.x -= projectionMaxWidth;
        }
        if (latLng.getAdjustedLongitude() > HALF_CIRCLE_DEGREES) {
            pointF.x += projectionMaxWidth;
        }
        return pointF;
    }

    /**
     * Projects a PointF into a {@link LatLng}, handling International Date line crossings.
     *
     * @param pointF             A viewport coordinate to project.
     * @param projection         The SphericalMercatorProjection to use for the projection.
     * @param projectionMaxWidth The width of the projected world.
     * @return The geo-location.
     */
    public static LatLng projectPoint(PointF pointF, SphericalMercatorProjection projection,
                                      double projectionMaxWidth) {
        double extra = 0.0;
        PointF adjustedPointF = pointF;
        // Points left of 0 or right of the world width are wrapped into range before unprojecting.
        // The shift is re-added afterwards as ±360 degrees of longitude.
        if (pointF.x < 0) {
            extra = -FULL_CIRCLE_DEGREES;
            adjustedPointF = new PointF((float) (pointF.x + projectionMaxWidth), pointF.y);
        }

        // Only x strictly outside 0..width is shifted; the boundaries themselves are projected as
        // they are.
        if (pointF.x > projectionMaxWidth) {
            extra = FULL_CIRCLE_DEGREES;
            adjustedPointF = new PointF((float) (pointF.x - projectionMaxWidth), pointF.y);
        }

        LatLng latLng = projection.toLatLng(adjustedPointF);

        double adjustedLon = LatLng.normalizeLongitude(latLng.getLongitude() + extra);

        // Example: a point past the width that unprojects to 10 gives extra = 360, so the last
        // argument carries the unwrapped 370.
        return new LatLng(latLng.getLatitude(), adjustedLon, latLng.getLongitude() + extra);
    }
}
