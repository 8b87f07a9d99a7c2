package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import io.reactivex.Single;

import java.util.Map;

/**
 * A layer that can fetch the details of its features from their data server.
 */
public interface FeatureDetailsProvider {

    Single<Map<String, Object>> getFeatureDetails(Feature feature);
}
