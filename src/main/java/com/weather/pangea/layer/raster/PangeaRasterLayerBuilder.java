/*
 * Fixes the shared data-layer builder's types to Bitmap tiles, a Bitmap DataProvider and a
 * LayerTileRenderer of Bitmap, and builds a PangeaDataLayer.
 */
package com.weather.pangea.layer.raster;

import android.graphics.Bitmap;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.layer.data.managed.PangeaDataLayer;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.LayerTileRenderer;

import java.util.UUID;

/**
 * Builder for raster layers: tiled data layers whose bitmap tiles go straight to a tile renderer.
 */
public class PangeaRasterLayerBuilder
        extends AbstractPangeaDataLayerBuilder<LayerTileRenderer<Bitmap>, Bitmap, DataProvider<Bitmap>, Layer, PangeaRasterLayerBuilder>
        implements RasterLayerBuilder {

    public PangeaRasterLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected Layer createLayer() {
        // The whole builder is passed to the new layer.
        return new PangeaDataLayer<>(this);
    }

    @Override
    protected String createId(String basename) {
        // The random UUID keeps ids unique even for layers with the same basename; basename radar
        // gives raster_radar_ followed by a UUID.
        return "raster_" + basename + "_" + UUID.randomUUID();
    }
}
