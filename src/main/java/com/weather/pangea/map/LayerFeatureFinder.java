package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.overlay.FeatureFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Provides access to Feature finder.
 */
class LayerFeatureFinder {

  private final LayersManager layersManager;

  LayerFeatureFinder(final LayersManager layersManager) {
    this.layersManager = Preconditions.checkNotNull(layersManager,
        "layersManager cannot be null");
  }

  /**
   * Returns a collection of all Features at the specified LatLng bounds. A Feature is included in
   * the result when its geography intersects the specified LatLng bounds.
   *
   * @param latLngBounds The visible map LatLng bound
   * @return A possibly empty collection of Features
   */
  public Collection<Feature> findFeaturesAt(final LatLngBounds latLngBounds) {
    // Only FeatureFinder layers are asked, and duplicates returned by different layers are kept.
    Collection<Feature> results = new ArrayList<>();
    for (Layer layer : layersManager.getLayers()) {
      if (layer instanceof FeatureFinder) {
        results.addAll(((FeatureFinder) layer).findFeaturesAt(latLngBounds));
      }
    }
    return results;
  }

  /**
   * Return a list of all visible Features at the specified screenBounds.
   *
   * @param screenBounds - the visible screen bounds
   * @return A possibly empty List of Features
   */
  List<Feature> findVisibleFeaturesAt(final RectF screenBounds) {
    List<Feature> results = new ArrayList<>();
    for (Layer layer : layersManager.getLayers()) {
      if (layer instanceof OverlayFinder) {
        for (Overlay overlay : ((OverlayFinder)layer).findOverlaysAt(screenBounds)) {
          // Overlay features are deduplicated with equals, using a linear scan of the results so
          // far. Overlays without Feature data are skipped.
          if (overlay.getData() instanceof Feature && !results.contains(overlay.getData())) {
            results.add((Feature)overlay.getData());
          }
        }
      } else if (layer instanceof VectorFinder) {
        // A layer that is both an OverlayFinder and a VectorFinder is searched only for overlays.
        // Vector results are added without deduplication.
        results.addAll(((VectorFinder)layer).findVectorsAt(screenBounds));
      }
    }
    return results;
  }

}
