/*
 * Holds the polygons of a multi-polygon feature and reports one bounding box that covers all of
 * them.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polygon;

import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A feature covering several areas.
 */
public class MultiPolygonFeature extends Feature {

    private final List<Polygon> polygons;

    public MultiPolygonFeature(String id, List<Polygon> polygons, Map<String, Object> properties, @CheckForNull Long validTime) {
        super(id, properties, validTime);
        this.polygons = polygons;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    @Override
    public LatLngBounds getBounds() {
        // Starts from the first polygon's box, so the list must hold at least one polygon or
        // get(0) throws IndexOutOfBoundsException. The loop then folds each polygon's box in
        // through getUnion, the first one included.
        LatLngBounds bounds = polygons.get(0).getBounds();
        for (Polygon item : polygons) {
            bounds = bounds.getUnion(item.getBounds());
        }
        return bounds;
    }
}
