/*
 * Geographic helpers that move a point by a bearing and distance on a sphere, offset a point by
 * north and east meters with a flat approximation, build a bounding box around a center, and
 * measure great-circle distance in kilometers. The LatLng and WLatLng overloads unwrap their
 * coordinates and delegate to a double-based method. The spherical math uses a radius of 6378137 m
 * (6378.137 km).
 */
package com.belronor.mapsdk.utils;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.belronor.mapsdk.radar.UnitsConvertor;

/**
 * Navigation utility methods
 *
 */
public final class NavUtils {

    private NavUtils() {

    }

    /**
     * calculate distance between two points
     *
     * @param p1 point 1
     * @param p2 point 2
     * @return distance
     */
    public static double distanceBetweenPoints(PointF p1, PointF p2) {
        // Plain Euclidean distance in whatever units the points carry, such as screen pixels; no
        // map projection is applied.
        return Math.hypot(p1.x - p2.x, p1.y - p2.y);
    }

    /**
     * Calculate the destination reached from the given geographic position
     * at the given bearing angle and distance.
     *
     * @param  startPoint  geographic point
     * @param angleNorthDeg heading from start point in degrees
     * @param distMeters distance in meters
     * @return destination point
     */
    public static LatLng getDestination(LatLng startPoint, double angleNorthDeg, double distMeters) {
        double lat1 = Math.toRadians(startPoint.getLatitude());
        double lon1 = Math.toRadians(startPoint.getLongitude());
        double brngFromNorth = Math.toRadians(angleNorthDeg);
        // The distance becomes an angle at the sphere's center: 1,000 m gives about 0.000157 rad,
        // roughly 0.009 degrees of arc.
        double angularDistance = distMeters / EARTH_RADIUS_METERS;
        double sinLat1 = Math.sin(lat1);
        double cosLat1 = Math.cos(lat1);
        double sinAngularDistance = Math.sin(angularDistance);
        double cosAngularDistance = Math.cos(angularDistance);
        double lat2 =
                Math.asin( sinLat1 * cosAngularDistance +
                        cosLat1 * sinAngularDistance * Math.cos(brngFromNorth) );
        // From the equator with bearing 90, lat2 stays 0 and lon2 grows by the angular distance
        // alone. The sum is not wrapped here before it is handed to LatLng.makeValid.
        double lon2 =
                lon1 + Math.atan2( Math.sin(brngFromNorth) * sinAngularDistance * cosLat1,
                        cosAngularDistance - sinLat1 * Math.sin(lat2) );
        lat2 = Math.toDegrees(lat2);
        lon2 = Math.toDegrees(lon2);

        return LatLng.makeValid(lat2, lon2);
    }

    public static WLatLngBounds getBoundingBox(LatLng center, float northMiles, float eastMiles) {
        //move south west
        int north_m = UnitsConvertor.convertMilesToMeters(northMiles);
        int east_m = UnitsConvertor.convertMilesToMeters(eastMiles);

        // Negating both offsets gives the south-west corner, so the box reaches northMiles and
        // eastMiles on each side of the center.
        LatLng sw = moveGeopointByMeters(center, north_m * -1, east_m * -1);

        //move north east
        LatLng ne = moveGeopointByMeters(center, north_m, east_m);

        // The bounds take the north-east corner first and the south-west corner second.
        return new WLatLngBounds(ne ,sw);
    }
    public static WLatLngBounds getBoundingBox(WLatLng center, float northMiles, float eastMiles) {
        LatLng ll = center.toPangeaLL();
        return getBoundingBox(ll, northMiles, eastMiles);
    }

    public static WLatLng getDistancedGeoPointByMetersOffset(double sourcelat,
                                                             double sourcelng,
                                                             double northOffsetM,
                                                             double eastOffsetM) {
        double EARTHRADIUS_M = 6378137;
        //Earth’s radius, sphere

        //Coordinate offsets in radians
        double dLat = northOffsetM / EARTHRADIUS_M;
        // Longitude degrees shrink with latitude, so the east offset is divided by cos(latitude).
        // At 60 degrees cos is 0.5, and 1,000 m east moves about 0.018 degrees instead of 0.009.
        // Near the poles cos approaches zero and the offset grows without bound. Neither
        // coordinate is wrapped.
        double dLon = eastOffsetM / (EARTHRADIUS_M * Math.cos(Math.toRadians(sourcelat)));

        //OffsetPosition, decimal degrees
        return new WLatLng( sourcelat + Math.toDegrees(dLat), sourcelng + Math.toDegrees(dLon));
    }
    public static WLatLng getDistancedGeoPointByMetersOffset(LatLng source,
                                                             double northOffsetM,
                                                             double eastOffsetM) {
        return getDistancedGeoPointByMetersOffset(source.getLatitude(), source.getLongitude(), northOffsetM, eastOffsetM);
    }
    public static WLatLng getDistancedGeoPointByMetersOffset(WLatLng source,
                                                             double northOffsetM,
                                                             double eastOffsetM) {
        return getDistancedGeoPointByMetersOffset(source.latitude, source.longitude, northOffsetM, eastOffsetM);
    }

    /**
     * calculate distance between two latitude/longitude
     *
     * @param lat1 latitude 1
     * @param lng1 longitude 1
     * @param lat2 latitude 2
     * @param lng2 longitude 2
     * @return distance in km between 2 points
     */
    public static double kilometersBetweenLatLng(double lat1, double lng1, double lat2, double lng2) {
        // spherical law of cosines
        final double RADIUS = 6378.137;  //km
        // Rounding can push the cosine sum slightly above 1 for identical or very close points,
        // and acos would then return NaN. Math.min caps the sum at 1, so the angle becomes 0.
        double angle = Math.acos(
                Math.min(
                        Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) +
                                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1)),
                        1.0
                )
        );
        // One degree of longitude along the equator gives 0.017453 rad; times 6378.137 km, that is
        // about 111.32 km.
        double kilometers = RADIUS * angle;
        // Any NaN that still arises, such as from NaN coordinates, is returned as 0 km instead.
        if (Double.isNaN(kilometers))
            kilometers = 0.0;

        return kilometers;
    }

    /**
     * calculate distance between latitude/longitude points
     *
     * @param l1 point 1
     * @param l2 point 2
     * @return distance
     */
    public static double kilometersBetweenLatLng(LatLng l1, LatLng l2) {
        return kilometersBetweenLatLng(l1.getLatitude(), l1.getLongitude(), l2.getLatitude(), l2.getLongitude());
    }

    public static double kilometersBetweenLatLng(WLatLng l1, WLatLng l2) {
        return kilometersBetweenLatLng(l1.latitude, l1.longitude, l2.latitude, l2.longitude);
    }

    /**
     * Shared by getDestination, moveGeopointByMeters and sphericalTravel. The value is below 2^24,
     * so the float holds it exactly.
     */
    private static final float EARTH_RADIUS_METERS  = 6378137.0f;

    /**
     * Same flat offset as getDistancedGeoPointByMetersOffset, but it returns the Pangea LatLng
     * that getBoundingBox uses for its corners.
     */
    private static LatLng moveGeopointByMeters(LatLng source, double northOffsetM, double eastOffsetM) {

        //Coordinate offsets in radians
        double dLat = northOffsetM/EARTH_RADIUS_METERS;
        double dLon = eastOffsetM/(EARTH_RADIUS_METERS*Math.cos(Math.toRadians(source.getLatitude())));

        //OffsetPosition, decimal degrees
        return new LatLng(source.getLatitude() + Math.toDegrees(dLat),
                source.getLongitude() + Math.toDegrees(dLon));
    }

    /**
     * Same spherical formula as getDestination, but the arguments come as distance and then
     * bearing. The Mapbox LatLng result is built directly, with no validation step.
     */
    public static com.mapbox.mapboxsdk.geometry.LatLng
    sphericalTravel(com.mapbox.mapboxsdk.geometry.LatLng start, double dist_m, double angleFromNorth){

        double angularDist = dist_m / EARTH_RADIUS_METERS;
        final double brngFromNorth =Math.toRadians((angleFromNorth));

        final double lat1 = Math.toRadians((start.getLatitude()));
        final double lng1 = Math.toRadians((start.getLongitude()));

        double rsinc = Math.sin(angularDist)*Math.cos(lat1);
        double rcosc = Math.cos(angularDist);
        double rssin = Math.sin(lat1);

        double alat = rcosc * rssin + rsinc * Math.cos(brngFromNorth);
        // At this point alat still holds sin(lat2), so rssin * alat is sin(lat1)·sin(lat2) as the
        // formula needs. The asin on the next line must come after this use.
        double along = lng1 + Math.atan2( rsinc * Math.sin(brngFromNorth), rcosc - rssin * alat );

        alat = Math.asin(alat);

        return new com.mapbox.mapboxsdk.geometry.LatLng(Math.toDegrees(alat), Math.toDegrees(along));
    }

}
