package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * Keeps every feature, for layers that allow several features with one id.
 */
class DisabledFeatureTimeDedupper implements FeatureTimeDedupper {

    @Override
    public Collection<Feature> dedup(Collection<Feature> features, long time) {
        return features;
    }
}
