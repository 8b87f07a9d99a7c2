package com.weather.pangea.map;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;

/**
 * Converts between the map's projected points and geographic positions.
 */
public interface PangeaCoordProvider {

    LatLng getLatLngForProjectedPoint(PointF mercatorPoint);

    /**
     * @return how many meters one projected point spans at the latitude
     */
    double getMetersPerMapPointAtLatitude(double latitude);
}
