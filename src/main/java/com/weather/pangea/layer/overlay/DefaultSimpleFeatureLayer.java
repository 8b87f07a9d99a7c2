package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

/**
 * This simple layer implementation allows users to populate a layer with features.
 */
public class DefaultSimpleFeatureLayer extends AbstractFeatureLayer implements SimpleFeatureLayer {

    /**
     * Package-level constructor.
     *
     * @param builder the builder to use in constructing the layer.
     */
    DefaultSimpleFeatureLayer(DefaultSimpleFeatureLayerBuilder builder) {
        // The handler comes from the builder.
        super(builder, builder.getFeatureHandler());
    }

    @Override
    public void addAllFeatures(Iterable<Feature> features) {
        // Add and set pass this layer to the handler; remove and clear do not.
        this.featureHandler.addAllFeatures(features, this);
    }

    @Override
    public void removeAllFeatures(Iterable<Feature> features) {
        this.featureHandler.removeAllFeatures(features);
    }

    @Override
    public void clearFeatures() {
        this.featureHandler.clearFeatures();
    }

    @Override
    public void setFeatures(Iterable<Feature> features) {
        this.featureHandler.setFeatures(features, this);
    }
}
