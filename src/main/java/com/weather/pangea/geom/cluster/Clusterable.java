package com.weather.pangea.geom.cluster;

import com.weather.pangea.geom.LatLng;

/**
 * Something that stands at one point, so it can be grouped with its neighbours.
 */
public interface Clusterable {

    LatLng getGeoPoint();
}
