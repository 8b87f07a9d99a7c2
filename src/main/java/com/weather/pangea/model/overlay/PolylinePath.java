/*
 * Draws one polyline with one stroke style; both are fixed at construction.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polyline;

/**
 * A line drawn with a stroke style.
 */
public class PolylinePath extends Overlay {

    private final Polyline polyline;

    private final StrokeStyle strokeStyle;

    /**
     * Stores the arguments as given, null included.
     */
    public PolylinePath(Polyline polyline, StrokeStyle strokeStyle) {
        this.polyline = polyline;
        this.strokeStyle = strokeStyle;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
