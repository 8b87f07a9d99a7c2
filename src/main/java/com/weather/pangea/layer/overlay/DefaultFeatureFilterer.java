/*
 * Passes features through unchanged, returning the very list it received whatever the screen
 * bounds, so callers get no copy.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;

import java.util.List;

/**
 * Default implementation that does no filtering.
 */
public class DefaultFeatureFilterer implements FeatureFilterer {

    @Override
    public List<Feature> filter(List<Feature> featureList, ScreenBounds bounds) {
        return featureList;
    }
    
}
