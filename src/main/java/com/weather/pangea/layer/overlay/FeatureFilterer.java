package com.weather.pangea.layer.overlay;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;

import java.util.List;

/**
 * Picks the features to draw at the current screen bounds.
 */
public interface FeatureFilterer {

    List<Feature> filter(List<Feature> featureList, ScreenBounds bounds);
}
