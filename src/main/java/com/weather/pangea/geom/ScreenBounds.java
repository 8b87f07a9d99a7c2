/*
 * Pairs the visible bounds with a zoom level as a value, so two views are equal, and hash alike,
 * only when both the bounds and the zoom match.
 */
package com.weather.pangea.geom;

/**
 * What the map shows: the visible bounds and the zoom level.
 */
public class ScreenBounds {

    private final LatLngBounds bounds;

    private final int zoom;

    public ScreenBounds(LatLngBounds bounds, int zoom) {
        this.bounds = bounds;
        this.zoom = zoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(Object o) {
        // A null bounds field makes this throw NullPointerException.
        return o instanceof ScreenBounds && bounds.equals(((ScreenBounds) o).bounds)
                && zoom == ((ScreenBounds) o).zoom;
    }

    @Override
    public int hashCode() {
        return 31 * bounds.hashCode() + zoom;
    }
}
