package com.weather.pangea.layer.grid;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.layer.data.DataLayerBuilder;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.grid.LayerTileGridRenderer;

import java.nio.ByteBuffer;

import javax.annotation.CheckForNull;

/**
 * Builder for data grid layers: tiled data layers whose tiles are grids of values.
 */
public interface DataGridLayerBuilder extends DataLayerBuilder<ByteBuffer, DataProvider<ByteBuffer>, Layer, DataGridLayerBuilder> {

    DataGridLayerBuilder setRenderer(LayerTileGridRenderer renderer);

    @CheckForNull
    LayerTileGridRenderer getRenderer();

    DataGridLayerBuilder setAnimating(boolean animating);

    boolean isAnimating();
}
