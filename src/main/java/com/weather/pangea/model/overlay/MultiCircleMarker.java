/*
 * Draws the same circle, with one radius, fill and outline, at each point of a list. Unlike
 * CircleMarker it has no label and holds a list of positions instead of one movable point.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

/**
 * Filled and outlined circles at several points, radius in pixels.
 */
public class MultiCircleMarker extends Overlay {

    /**
     * Kept as passed, not copied, so later changes to the caller's list show through getGeoPoints.
     */
    private final List<LatLng> geoPoints;

    private final int radius;

    private final FillStyle fillStyle;

    private final StrokeStyle strokeStyle;

    /**
     * No argument is checked; null or empty lists are stored as given.
     */
    public MultiCircleMarker(List<LatLng> geoPoints, int radius, FillStyle fillStyle, StrokeStyle strokeStyle) {
        this.geoPoints = geoPoints;
        this.radius = radius;
        this.fillStyle = fillStyle;
        this.strokeStyle = strokeStyle;
    }

    public List<LatLng> getGeoPoints() {
        return geoPoints;
    }

    public int getRadius() {
        return radius;
    }

    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
