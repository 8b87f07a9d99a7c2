/*
 * Base for overlays drawn at one point: it stores a changeable position that subclasses pass up
 * from their constructors.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

/**
 * An overlay drawn at one point.
 */
public abstract class Marker extends Overlay {

    private LatLng geoPoint;

    /**
     * Protected, so only subclasses set the starting point. The point is not checked for null.
     */
    protected Marker(LatLng geoPoint) {
        this.geoPoint = geoPoint;
    }

    public LatLng getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(LatLng geoPoint) {
        this.geoPoint = geoPoint;
    }
}
