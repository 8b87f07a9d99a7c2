/*
 * Keeps ordered points in an unmodifiable list and works out bounds on each call by feeding every
 * point to a fresh builder.
 */
package com.weather.pangea.geom;

import java.util.Collections;
import java.util.List;

/**
 * A line through geographic points, in order.
 */
public class Polyline implements Locatable {

    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = Collections.unmodifiableList(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public LatLngBounds getBounds() {
        // The result depends on which builder LatLngBounds.builder returns, for example whether
        // points on both sides of the date line give bounds across it.
        LatLngBoundsBuilder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
