package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

/**
 * Works out values a styler needs once per feature; they are kept on the feature (getComputed).
 */
public interface FeatureComputer {

    Object compute(Feature feature);
}
