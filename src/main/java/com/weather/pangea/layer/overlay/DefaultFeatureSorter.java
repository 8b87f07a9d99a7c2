/*
 * Keeps feature order as given: sort returns the same list instance, with no copy and no
 * reordering.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.List;

/**
 * Does not sort the features
 */
public class DefaultFeatureSorter implements FeatureSorter {

    @Override
    public List<Feature> sort(List<Feature> features) {
        return features;
    }

}
