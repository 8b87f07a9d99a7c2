package com.weather.pangea.geom;

/**
 * What the map shows: the visible bounds and the zoom level.
 */
public class ScreenBounds {

    private final LatLngBounds bounds;

    private final float zoom;

    public ScreenBounds(LatLngBounds bounds, float zoom) {
        this.bounds = bounds;
        this.zoom = zoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScreenBounds && bounds.equals(((ScreenBounds) o).bounds)
                && zoom == ((ScreenBounds) o).zoom;
    }

    @Override
    public int hashCode() {
        return 31 * bounds.hashCode() + Float.floatToIntBits(zoom);
    }
}
