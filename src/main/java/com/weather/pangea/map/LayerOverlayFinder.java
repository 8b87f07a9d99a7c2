package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to Overlay finder.
 */
class LayerOverlayFinder {

  private final LayersManager layersManager;

  LayerOverlayFinder(final LayersManager layersManager) {
    this.layersManager = Preconditions.checkNotNull(layersManager,
        "layersManager cannot be null");
  }

  /**
   * Returns all Overlays at the specified screen bounds, layer by layer from the bottom.
   *
   * @param screenBounds The visible map screen bounds
   * @return A possibly empty list of Overlays
   */
  List<Overlay> findOverlaysAt(final RectF screenBounds) {
    List<Overlay> results = new ArrayList<>();
    for (Layer layer : layersManager.getLayers()) {
      if (layer instanceof OverlayFinder) {
        results.addAll(((OverlayFinder) layer).findOverlaysAt(screenBounds));
      }
    }
    return results;
  }
}
