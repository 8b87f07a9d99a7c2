package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.style.layers.Layer;

/**
 * One Mapbox style layer of a {@link LayerGroup}.
 */
public class LayerGroupItem {

  private final Layer layer;

  public LayerGroupItem(Layer layer) {
    this.layer = layer;
  }

  public Layer getLayer() {
    return layer;
  }
}
