/*
 * Builds the Mapbox vector source and the fill and line layers for choropleths, giving each a
 * random UUID as its id so separate instances get distinct ids. The vector source covers the whole
 * world and passes fixed 0 and 10 to SourceFactory.
 */
package com.weather.pangea.mapbox.renderer.choropleth;

import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.mapbox.internal.SourceFactory;

import java.util.UUID;

/**
 * Creates the Mapbox sources and layers used for choropleths, each with a random id.
 */
class MapboxFactory {

    private final SourceFactory sourceFactory = new SourceFactory();

    VectorSource createVectorSource(String url) {
        return sourceFactory.createVectorSource(UUID.randomUUID().toString(), 0, 10, LatLngBounds.WORLD, url);
    }

    FillLayer createFillLayer(String sourceId) {
        return new FillLayer(UUID.randomUUID().toString(), sourceId);
    }

    LineLayer createLineLayer(String sourceId) {
        return new LineLayer(UUID.randomUUID().toString(), sourceId);
    }

}
