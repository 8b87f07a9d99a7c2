/*
 * Builds data grid layers: the settings gathered by the Pangea data layer builder base class go
 * into a new PangeaDataLayer, and each layer gets an id made from a base name and a random UUID.
 */
package com.weather.pangea.layer.grid;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.layer.data.managed.AbstractPangeaDataLayerBuilder;
import com.weather.pangea.layer.data.managed.PangeaDataLayer;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.render.grid.LayerTileGridRenderer;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Default implementation of {@link DataGridLayerBuilder}.
 */
public class DefaultDataGridLayerBuilder
        extends AbstractPangeaDataLayerBuilder<LayerTileGridRenderer, ByteBuffer, DataProvider<ByteBuffer>, Layer, DefaultDataGridLayerBuilder>
        implements DataGridLayerBuilder {

    public DefaultDataGridLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected Layer createLayer() {
        return new PangeaDataLayer<>(this);
    }

    @Override
    protected String createId(String basename) {
        // For example, the base name "temp" gives "grid_temp_" followed by a random UUID, so
        // layers built from the same base name still get different ids in practice.
        return "grid_" + basename + "_" + UUID.randomUUID();
    }
}
