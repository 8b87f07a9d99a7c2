package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * In order to render the data in this layer users have to use
 * {@link #setFeatures(Collection)} method.
 */
public interface SimpleChoroplethLayer extends ChoroplethLayer {
    /**
     * Set the {@link Feature}s to be used in rendering this layer.
     *
     * @param features The {@link Feature}s to be set.
     */
    void setFeatures(Collection<Feature> features);
}
