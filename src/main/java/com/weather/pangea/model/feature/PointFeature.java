/*
 * A feature at a single location that also implements Clusterable, supplying that location through
 * the getGeoPoint method it overrides.
 */
package com.weather.pangea.model.feature;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.cluster.Clusterable;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A feature at one point.
 */
public class PointFeature extends Feature implements Clusterable {

    private final LatLng geoPoint;

    public PointFeature(String id, LatLng geoPoint, Map<String, Object> properties, @CheckForNull Long validTime) {
        super(id, properties, validTime);
        this.geoPoint = geoPoint;
    }

    @Override
    public LatLng getGeoPoint() {
        return geoPoint;
    }

    @Override
    public LatLngBounds getBounds() {
        // Passes the same point as both arguments, so the box has no extent beyond that point.
        return new LatLngBounds(geoPoint, geoPoint);
    }
}
