/*
 * Wraps one polygon as a feature. Its bounds are whatever the polygon itself computes.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polygon;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A feature covering an area.
 */
public class PolygonFeature extends Feature {

    private final Polygon polygon;

    public PolygonFeature(String id, Polygon polygon, Map<String, Object> properties, @CheckForNull Long validTime) {
        super(id, properties, validTime);
        this.polygon = polygon;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    @Override
    public LatLngBounds getBounds() {
        // Delegates on every call instead of caching, so each call asks the polygon afresh.
        return polygon.getBounds();
    }
}
