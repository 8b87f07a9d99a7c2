package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.model.image.GeoImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to GeoImage finder.
 */
class LayerGeoImageFinder {

  private final LayersManager layersManager;

  LayerGeoImageFinder(final LayersManager layersManager) {
    this.layersManager = Preconditions.checkNotNull(layersManager,
        "layersManager cannot be null");
  }

  /**
   * Returns all GeoImages at the specified screen bounds, layer by layer from the bottom.
   *
   * @param screenBounds The visible map screen bounds
   * @return A possibly empty list of GeoImages
   */
  List<GeoImage> findGeoImagesAt(final RectF screenBounds) {
    List<GeoImage> results = new ArrayList<>();
    for (Layer layer : layersManager.getLayers()) {
      if (layer instanceof GeoImageFinder) {
        results.addAll(((GeoImageFinder) layer).findGeoImagesAt(screenBounds));
      }
    }
    return results;
  }
}
