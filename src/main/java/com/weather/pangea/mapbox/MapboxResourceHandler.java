package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Adds to a Mapbox style the images and other resources its layers use, and removes them.
 */
public interface MapboxResourceHandler {

    void createResources(Style style);

    void destroyResources(Style style);
}
