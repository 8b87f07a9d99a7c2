package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.List;

/**
 * Orders features for drawing; later ones are drawn on top.
 */
public interface FeatureSorter {

    List<Feature> sort(List<Feature> features);
}
