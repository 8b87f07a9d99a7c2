package com.weather.pangea.geom;

import android.graphics.PointF;

/**
 * Spherical Mercator between geographic points and pixels of a square world worldWidth wide:
 * longitude -180 is x 0, latitude 0 is y worldWidth / 2, north is up.
 */
public class SphericalMercatorProjection {

    private final double worldWidth;

    public SphericalMercatorProjection(double worldWidth) {
        this.worldWidth = worldWidth;
    }

    public PointF toPoint(LatLng latLng) {
        double x = (latLng.getLongitude() / 360.0 + 0.5) * worldWidth;
        double sinLat = Math.sin(Math.toRadians(latLng.getLatitude()));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldWidth;
        return new PointF((float) x, (float) y);
    }

    public LatLng toLatLng(PointF point) {
        double longitude = (point.x / worldWidth - 0.5) * 360.0;
        double latitude = 90.0 - Math.toDegrees(2 * Math.atan(Math.exp((point.y / worldWidth - 0.5) * 2 * Math.PI)));
        return new LatLng(latitude, longitude);
    }
}
