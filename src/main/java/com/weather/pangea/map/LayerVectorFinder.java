package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to Vector finder.
 */
class LayerVectorFinder {

  private final LayersManager layersManager;

  LayerVectorFinder(final LayersManager layersManager) {
    this.layersManager = Preconditions.checkNotNull(layersManager,
        "layersManager cannot be null");
  }

  /**
   * Returns all Vectors at the specified screen bounds, layer by layer from the bottom.
   *
   * @param screenBounds The visible map screen bounds
   * @return A possibly empty list of Vectors
   */
  List<Feature> findVectorsAt(final RectF screenBounds) {
    List<Feature> results = new ArrayList<>();
    for (Layer layer : layersManager.getLayers()) {
      if (layer instanceof VectorFinder) {
        results.addAll(((VectorFinder) layer).findVectorsAt(screenBounds));
      }
    }
    return results;
  }
}
