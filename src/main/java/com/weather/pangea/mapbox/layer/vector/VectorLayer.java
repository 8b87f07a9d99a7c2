package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.overlay.FeatureFinder;
import com.weather.pangea.layer.overlay.VectorFinder;

/**
 * A vector layer containing vector tiles. All Vector layers extend this interface.
 *
 */
public interface VectorLayer extends Layer, VectorFinder, FeatureFinder {
}
