/*
 * Wraps one polyline as a feature. Its bounds are whatever the polyline itself computes.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polyline;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A feature along a line.
 */
public class PolylineFeature extends Feature {

    private final Polyline polyline;

    public PolylineFeature(String id, Polyline polyline, Map<String, Object> properties, @CheckForNull Long validTime) {
        super(id, properties, validTime);
        this.polyline = polyline;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    @Override
    public LatLngBounds getBounds() {
        // Delegates on every call instead of caching, so each call asks the polyline afresh.
        return polyline.getBounds();
    }
}
