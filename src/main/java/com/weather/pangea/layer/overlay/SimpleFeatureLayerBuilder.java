package com.weather.pangea.layer.overlay;

/**
 * Builder for {@link SimpleFeatureLayer}s.
 */
public interface SimpleFeatureLayerBuilder extends FeatureLayerBuilder<SimpleFeatureLayer, SimpleFeatureLayerBuilder> {
}
