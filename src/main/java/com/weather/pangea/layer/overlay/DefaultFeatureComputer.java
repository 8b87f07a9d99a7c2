package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collections;

/**
 * Default class that computes nothing.
 */
public class DefaultFeatureComputer implements FeatureComputer {

    /**
     * Returns an empty map.
     */
    @Override
    public Object compute(Feature feature) {
        // Returns an immutable empty map, so no computed values are attached.
        return Collections.emptyMap();
    }

}
