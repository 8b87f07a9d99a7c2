package com.weather.pangea.mapbox;

import com.weather.pangea.layer.v1.Layer;

/**
 * The draw-queue state of a layer whose renderer draws into the map's own render pass. The layers of this map hand
 * their items to Mapbox's runtime style, which applies each change and repaints by itself, so none has a queued change
 * to hold back or apply, and none asks the map for a repaint.
 */
final class LayerUtil {

  private LayerUtil() {
  }

  static boolean isRenderChangePending(Layer layer) {
    return false;
  }

  static void applyDrawQueueChange(Layer layer) {
  }

  static boolean isRenderNeeded(Layer layer) {
    return false;
  }

  static void markClean(Layer layer) {
  }
}
