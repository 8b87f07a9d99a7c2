/*
 * Draws a list of polygons as one overlay, all with the same fill and outline. The list is stored
 * as passed.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.Polygon;

import java.util.List;

/**
 * Several areas drawn with one fill and one stroke style.
 */
public class MultiPolygonPath extends Overlay {

    /**
     * Not copied, so changes to the caller's list after construction change what this overlay
     * holds.
     */
    private final List<Polygon> polygons;

    private final FillStyle fillStyle;

    private final StrokeStyle strokeStyle;

    /**
     * No null or empty checks are made.
     */
    public MultiPolygonPath(List<Polygon> polygons, FillStyle fillStyle, StrokeStyle strokeStyle) {
        this.polygons = polygons;
        this.fillStyle = fillStyle;
        this.strokeStyle = strokeStyle;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
