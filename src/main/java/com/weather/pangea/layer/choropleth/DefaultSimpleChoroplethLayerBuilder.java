/*
 * Fills in the two hooks its builder base declares: createLayer() makes the layer from this
 * builder's settings, and createId() gives a default id.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.PangeaConfig;

import java.util.UUID;

/**
 * Default implementation of {@link SimpleChoroplethLayerBuilder}.
 */
public class DefaultSimpleChoroplethLayerBuilder
        extends AbstractChoroplethLayerBuilder<SimpleChoroplethLayer, DefaultSimpleChoroplethLayerBuilder>
        implements SimpleChoroplethLayerBuilder {

    public DefaultSimpleChoroplethLayerBuilder(PangeaConfig config) {
        super(config);
    }

    @Override
    protected SimpleChoroplethLayer createLayer() {
        return new DefaultSimpleChoroplethLayer(this);
    }

    @Override
    protected String createId() {
        // A random UUID suffix makes two layers getting the same default id very unlikely.
        return "simple_choropleth_" + UUID.randomUUID();
    }
}
