package com.weather.pangea.map;

import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.ChoroplethFinder;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Finds what a touch hit: the topmost layer with an overlay, vector, choropleth region or geo
 * image in the touch bounds.
 */
class LayerTouchFinder {

  private final LayersManager layersManager;

  LayerTouchFinder(final LayersManager layersManager) {
    this.layersManager = Preconditions.checkNotNull(layersManager,
        "layersManager cannot be null");
  }

  /**
   * Asks the layers from the top down. An overlay whose data is a Feature, or a vector, is also
   * the result's feature.
   *
   * @param screenBounds the touch bounds on screen
   * @return the hit, or null when no layer has anything there
   */
  @CheckForNull
  MapTouchedResult findTouchedAt(final RectF screenBounds) {
    List<Layer> layers = layersManager.getLayers();
    for (int i = layers.size() - 1; i >= 0; i--) {
      Layer layer = layers.get(i);
      if (layer instanceof OverlayFinder) {
        Overlay overlay = ((OverlayFinder) layer).findOverlayTouchedAt(screenBounds);
        if (overlay != null) {
          Feature feature = overlay.getData() instanceof Feature ? (Feature) overlay.getData() : null;
          return new MapTouchedResult(layer, overlay, null, feature, null, null);
        }
      }
      if (layer instanceof VectorFinder) {
        Feature vector = ((VectorFinder) layer).findVectorTouchedAt(screenBounds);
        if (vector != null) {
          return new MapTouchedResult(layer, null, vector, vector, null, null);
        }
      }
      if (layer instanceof ChoroplethFinder) {
        ChoroplethRegion region = ((ChoroplethFinder) layer).findChoroplethTouchedAt(screenBounds);
        if (region != null) {
          return new MapTouchedResult(layer, null, null, null, region, null);
        }
      }
      if (layer instanceof GeoImageFinder) {
        GeoImage geoImage = ((GeoImageFinder) layer).findGeoImageTouchedAt(screenBounds);
        if (geoImage != null) {
          return new MapTouchedResult(layer, null, null, null, null, geoImage);
        }
      }
    }
    return null;
  }
}
