package com.weather.pangea.layer.choropleth;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * One region of a choropleth layer: its boundary id, the features that fall in it, their summed
 * count (0 with hasCount false when no feature had one) and the features of its sub-regions.
 */
public class ChoroplethRegion {

    private final String id;
    private final Collection<Feature> features;
    private final int count;
    private final boolean hasCount;
    private final Collection<Feature> subFeatures;

    public ChoroplethRegion(String id, Collection<Feature> features, int count, boolean hasCount,
            Collection<Feature> subFeatures) {
        this.id = Preconditions.checkNotNull(id, "id cannot be null");
        this.features = Collections.unmodifiableCollection(new ArrayList<>(features));
        this.count = count;
        this.hasCount = hasCount;
        this.subFeatures = Collections.unmodifiableCollection(new ArrayList<>(subFeatures));
    }

    public String getRegionFeatureId() {
        return id;
    }

    public Collection<Feature> getFeatures() {
        return features;
    }

    public int getCount() {
        return count;
    }

    public boolean hasCount() {
        return hasCount;
    }

    public Collection<Feature> getSubFeatures() {
        return subFeatures;
    }
}
