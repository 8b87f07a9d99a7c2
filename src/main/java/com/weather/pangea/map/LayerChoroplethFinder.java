package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.choropleth.ChoroplethFinder;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to Choropleth finder.
 */
public class LayerChoroplethFinder {

  private final LayersManager layersManager;

  LayerChoroplethFinder(final LayersManager layersManager) {
    this.layersManager = Preconditions.checkNotNull(layersManager,
        "layersManager cannot be null");
  }

  /**
   * Returns a collection of all Choropleths at the specified screen bounds. A Choropleth is included
   * in the result when its geography intersects the specified screen bounds.
   *
   * @param screenBounds The visible map screen bounds
   * @return A possibly empty collection of Choropleth
   */
  public List<ChoroplethRegion> findChoroplethsAt(final RectF screenBounds) {
    // Results are concatenated in the order layersManager returns its layers. Duplicates across
    // layers are kept, and the list is empty when no layer is a ChoroplethFinder.
    List<ChoroplethRegion> results = new ArrayList<>();
    for (Layer layer : layersManager.getLayers()) {
      if (layer instanceof ChoroplethFinder) {
        results.addAll(((ChoroplethFinder) layer).findChoroplethsAt(screenBounds));
      }
    }
    return results;
  }
}
