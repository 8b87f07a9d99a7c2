/*
 * Holds the points of a multi-point feature and reports their bounding box by treating the points
 * as one polyline.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polyline;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A feature at several points.
 */
public class MultiPointFeature extends Feature {

    private final List<LatLng> points;

    public MultiPointFeature(String id, List<LatLng> points, Map<String, Object> properties, @CheckForNull Long validTime) {
        super(id, properties, validTime);
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public LatLngBounds getBounds() {
        // Wraps the points in a Polyline only to reuse its bounds calculation. The Polyline is
        // discarded once its bounds are taken.
        return new Polyline(points).getBounds();
    }
}
