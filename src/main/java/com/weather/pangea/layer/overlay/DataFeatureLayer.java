package com.weather.pangea.layer.overlay;

/**
 * A feature layer that also acts as a FeatureDetailsProvider.
 */
public interface DataFeatureLayer extends FeatureLayer, FeatureDetailsProvider {

}
