/*
 * Builds simple feature layers from the shared feature settings, making a
 * DefaultSimpleFeatureLayer and an id of a fixed prefix and a random UUID.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;

import java.util.UUID;

/**
 * Default implementation of {@link SimpleFeatureLayerBuilder}.
 */
public class DefaultSimpleFeatureLayerBuilder
        extends AbstractFeatureLayerBuilder<SimpleFeatureLayer, DefaultSimpleFeatureLayerBuilder>
        implements SimpleFeatureLayerBuilder {

    public DefaultSimpleFeatureLayerBuilder(PangeaConfig config) {
        super(config);
    }

    @Override
    protected SimpleFeatureLayer createLayer() {
        return new DefaultSimpleFeatureLayer(this);
    }

    @Override
    protected String createId() {
        // Each call draws a new random UUID, so ids differ in practice.
        return "simple_feature_layer_" + UUID.randomUUID();
    }
}
