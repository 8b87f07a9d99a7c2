package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.Collection;

/**
 * Chooses, among features that share an id, which ones a feature layer shows for a time.
 */
public interface FeatureTimeDedupper {

    Collection<Feature> dedup(Collection<Feature> features, long time);
}
