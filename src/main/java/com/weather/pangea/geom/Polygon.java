/*
 * Holds an area as an unmodifiable list of rings, where the first ring alone decides the area's
 * bounds.
 */
package com.weather.pangea.geom;

import java.util.Collections;
import java.util.List;

/**
 * An area: its outer ring first, then any holes.
 */
public class Polygon implements Locatable {

    private final List<Polyline> polylines;

    public Polygon(List<Polyline> polylines) {
        this.polylines = Collections.unmodifiableList(polylines);
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    @Override
    public LatLngBounds getBounds() {
        // Holes never widen the bounds, since they lie inside the outer ring; an empty ring list
        // throws IndexOutOfBoundsException here.
        return polylines.get(0).getBounds();
    }
}
