/*
 * Draws one polygon with a fill style and an outline style; all three are fixed at construction.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

/**
 * An area drawn with a fill and a stroke style.
 */
public class PolygonPath extends Overlay {

    private final Polygon polygon;

    private final FillStyle fillStyle;

    private final StrokeStyle strokeStyle;

    /**
     * Values are kept as passed; null arguments are not rejected.
     */
    public PolygonPath(Polygon polygon, FillStyle fillStyle, StrokeStyle strokeStyle) {
        this.polygon = polygon;
        this.fillStyle = fillStyle;
        this.strokeStyle = strokeStyle;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
