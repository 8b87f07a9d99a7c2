package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.List;

/**
 * Makes the Mapbox style layers that draw one data source, shown from minZoom; the last argument
 * is the filler's own (a maximum zoom or a fade-in time).
 */
public interface LayerGroupFiller {

    List<Layer> createLayers(String sourceId, int minZoom, int third);
}
