package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Keeps the features valid at a time: those whose valid time lies no more than the valid-backwards
 * span before it and no more than the valid-forwards span after it. A feature without a valid
 * time, or a span that is not set or is -1 (unbounded, as in ProductTime), does not limit.
 */
class FeatureValidator {

    @Nullable
    private final Long validBackwards;
    @Nullable
    private final Long validForwards;

    FeatureValidator(@Nullable Long validBackwards, @Nullable Long validForwards) {
        this.validBackwards = validBackwards;
        this.validForwards = validForwards;
    }

    List<Feature> getValidFeatures(Collection<Feature> features, long time) {
        List<Feature> valid = new ArrayList<>(features.size());
        for (Feature feature : features) {
            Long validTime = feature.getValidTime();
            if (validTime == null
                    || ((validBackwards == null || validBackwards == -1 || validTime >= time - validBackwards)
                    && (validForwards == null || validForwards == -1 || validTime <= time + validForwards))) {
                valid.add(feature);
            }
        }
        return valid;
    }
}
