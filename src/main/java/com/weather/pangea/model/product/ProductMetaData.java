package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLngBounds;

/**
 * Where and how a product's data is served: its data URL, the area it covers and its deepest
 * zoom level.
 */
public interface ProductMetaData {

    String getDataUrl();

    LatLngBounds getCoverageBounds();

    int getMaximumLevelOfDetail();
}
