package com.weather.pangea.geom;

/**
 * Anything that is associated with a location. Can be used by
 * indexes to calculate the extents of multiple {@code Locatable}'s.
 */
public interface Locatable {

    /**
     * @return the bounds for {@code this}
     */
    LatLngBounds getBounds();
}
