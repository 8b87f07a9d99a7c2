/*
 * Choropleth layer whose features come straight from the caller through setFeatures and go
 * directly to the inherited feature handler.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

public class DefaultSimpleChoroplethLayer extends AbstractChoroplethLayer implements SimpleChoroplethLayer {

    DefaultSimpleChoroplethLayer(DefaultSimpleChoroplethLayerBuilder builder) {
        super(builder);
    }

    @Override
    public void setFeatures(Collection<Feature> features) {
        featureHandler.setFeatures(features);
    }
}
