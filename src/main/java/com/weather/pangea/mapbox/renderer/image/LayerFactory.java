/*
 * Creates raster layers for a given source, each with a random UUID as its layer id.
 */
package com.weather.pangea.mapbox.renderer.image;

import com.mapbox.mapboxsdk.style.layers.RasterLayer;

import java.util.UUID;

/**
 * Injection point for creating mapbox layers
 */
class LayerFactory {

    RasterLayer createRasterLayer(String sourceId) {
        return new RasterLayer(UUID.randomUUID().toString(), sourceId);
    }

}
