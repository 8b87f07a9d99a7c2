package com.weather.pangea.mapbox;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.layer.LayerBuilderFactory;
import com.weather.pangea.mapbox.layer.vector.DataVectorLayerBuilder;

/**
 * The layer builders of a Mapbox map: Pangea's, and the vector layers Mapbox's runtime style draws.
 */
public class MapboxLayerBuilderFactory extends LayerBuilderFactory {

  MapboxLayerBuilderFactory(PangeaConfig config) {
    super(config);
  }

  public DataVectorLayerBuilder dataVectorLayer() {
    return new DataVectorLayerBuilder(config);
  }
}
