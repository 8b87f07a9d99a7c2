package com.weather.pangea.mapbox;

import android.content.Context;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.measurements.Pixel;

import javax.annotation.Nullable;

/**
 * Keeps the map's minimum zoom high enough that the world spans the view's longest side, and
 * passes the desired maximum zoom on.
 */
class ZoomControlLayoutChangeListener implements View.OnLayoutChangeListener {
  private static final int TILE_SIZE = 512;

  private final Context context;
  private int longestDimension;

  @Nullable
  private MapboxMap mapboxMap;
  private double desiredMinZoom;
  private double desiredMaxZoom;

  /**
   * Zoom control which will automatically update min zoom in response to layout changes.
   */
  ZoomControlLayoutChangeListener(View view) {
    Preconditions.checkNotNull(view, "view cannot be null");

    this.context = view.getContext();
    // Can be 0 before layout; onLayoutChange replaces it once the view is measured.
    this.longestDimension = Math.max(view.getWidth(), view.getHeight());
  }

  public void setMapboxMap(MapboxMap mapboxMap) {
    this.mapboxMap = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
    updateMinZoom();
    updateMaxZoom();
  }

  void setDesiredMinZoom(double minZoom) {
    // need to subtract one to account for tile size difference
    this.desiredMinZoom = Math.max(0, minZoom - 1);

    updateMinZoom();
    updateMaxZoom();
  }

  public void setDesiredMaxZoom(double maxZoom) {
    // need to subtract one to account for tile size difference
    this.desiredMaxZoom = Math.max(0, maxZoom - 1);

    updateMaxZoom();
  }

  @Override
  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {

    int newLongestDimension = Math.max(right - left, bottom - top);
    if (newLongestDimension != longestDimension) {
      longestDimension = newLongestDimension;
      updateMinZoom();
    }
  }

  private void updateMinZoom() {
    // wait to set min zoom until we have a non-empty mapbox map
    if (mapboxMap == null) {
      return;
    }

    // zoom level at which the world's tiles span the longest dimension of the view
    double zoomToFitView = Math.log(Pixel.toDp(longestDimension, context) / TILE_SIZE) / Math.log(2);
    double newMinZoom = Math.max(desiredMinZoom, zoomToFitView);

    mapboxMap.setMinZoomPreference(newMinZoom);
  }

  private void updateMaxZoom() {
    // wait to set max zoom until we have a non-empty mapbox map
    if (mapboxMap == null) {
      return;
    }
    mapboxMap.setMaxZoomPreference(desiredMaxZoom);
  }
}
