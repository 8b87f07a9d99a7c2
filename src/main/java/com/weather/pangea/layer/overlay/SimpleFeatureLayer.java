/*
 * Declares how a user fills a feature layer directly: adding or removing features from iterables,
 * clearing them, or replacing them.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

/**
 * A feature layer filled by its user.
 */
public interface SimpleFeatureLayer extends FeatureLayer {

    void addAllFeatures(Iterable<Feature> features);

    void removeAllFeatures(Iterable<Feature> features);

    void clearFeatures();

    void setFeatures(Iterable<Feature> features);
}
