package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The features a data feature layer has downloaded, one instance per id and valid time, so that
 * a feature arriving in several tiles is the same object everywhere and keeps its computed values
 * and fetched details.
 */
class FeaturePool {

    private final Map<Pair<String, Long>, Feature> features = new LinkedHashMap<>();

    /**
     * @return the pooled instance of each feature, the feature itself when it is new
     */
    synchronized List<Feature> pool(Collection<Feature> newFeatures) {
        List<Feature> pooled = new ArrayList<>(newFeatures.size());
        for (Feature feature : newFeatures) {
            Pair<String, Long> key = Pair.create(feature.getId(), feature.getValidTime());
            Feature existing = features.get(key);
            if (existing == null) {
                features.put(key, feature);
                existing = feature;
            }
            pooled.add(existing);
        }
        return pooled;
    }

    synchronized Collection<Feature> getFeatures() {
        return new ArrayList<>(features.values());
    }
}
