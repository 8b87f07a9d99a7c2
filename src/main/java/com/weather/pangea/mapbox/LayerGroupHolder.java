package com.weather.pangea.mapbox;

import com.weather.pangea.mapbox.v1.LayerGroup;

/**
 * A renderer whose style layers are a {@link LayerGroup}, which the map puts in its style.
 */
public interface LayerGroupHolder {

  LayerGroup getLayerGroup();
}
