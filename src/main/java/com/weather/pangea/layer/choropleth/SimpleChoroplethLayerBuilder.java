package com.weather.pangea.layer.choropleth;

/**
 * Builder for {@link SimpleChoroplethLayer}s.
 */
public interface SimpleChoroplethLayerBuilder extends ChoroplethLayerBuilder<SimpleChoroplethLayer, SimpleChoroplethLayerBuilder> {

}
