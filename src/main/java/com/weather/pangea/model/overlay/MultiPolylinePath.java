/*
 * Draws a list of polylines as one overlay with a single stroke style and no fill.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polyline;

import java.util.List;

/**
 * Several lines drawn with one stroke style.
 */
public class MultiPolylinePath extends Overlay {

    /**
     * Stored as passed, so the caller's later changes to the list show here.
     */
    private final List<Polyline> polylines;

    private final StrokeStyle strokeStyle;

    public MultiPolylinePath(List<Polyline> polylines, StrokeStyle strokeStyle) {
        this.polylines = polylines;
        this.strokeStyle = strokeStyle;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
