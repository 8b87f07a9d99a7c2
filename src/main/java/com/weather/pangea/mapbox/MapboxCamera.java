/*
 * Wraps a MapboxMap that the MapView delivers later; until then the getters return null and a move
 * is stored. Pangea and Mapbox camera positions are converted field by field, with LatLngConverter
 * handling the target. All move overloads end in the three-argument one.
 */
package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.map.camera.AnimationType;
import com.weather.pangea.map.camera.Camera;
import com.weather.pangea.map.camera.CameraAnimationOptions;
import com.weather.pangea.map.camera.CameraPosition;
import com.weather.pangea.map.camera.CancelableCallback;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * The Pangea camera over a Mapbox map. A move asked for before the map is ready is applied when it is.
 */
class MapboxCamera implements Camera {

  @Nullable
  private MapboxMap map;
  /**
   * Holds only the latest move asked for before the map arrived; each early move replaces the one
   * before, so only the last one runs.
   */
  @Nullable
  private Runnable pendingMove;

  MapboxCamera(MapView mapView) {
    mapView.getMapAsync(mapboxMap -> {
      map = mapboxMap;
      // The map field is set first, so the stored move, which calls move again, takes the direct
      // path instead of storing itself once more.
      if (pendingMove != null) {
        pendingMove.run();
        pendingMove = null;
      }
    });
  }

  @Override
  public void register() {
  }

  @Override
  public void unregister() {
  }

  @CheckForNull
  @Override
  public CameraPosition getCurrentPosition() {
    if (map == null) {
      return null;
    }
    com.mapbox.mapboxsdk.camera.CameraPosition position = map.getCameraPosition();
    return new CameraPosition(LatLngConverter.convertToPangea(position.target), position.zoom, position.bearing,
        position.tilt);
  }

  @Override
  public void move(CameraPosition position) {
    move(position, null, null);
  }

  @Override
  public void move(CameraPosition position, CameraAnimationOptions options) {
    move(position, options, null);
  }

  @Override
  public void move(CameraPosition position, @Nullable CameraAnimationOptions options,
                   @CheckForNull CancelableCallback callback) {
    if (map == null) {
      // The lambda captures the arguments, so the move replays unchanged once the map arrives.
      pendingMove = () -> move(position, options, callback);
      return;
    }
    CameraUpdate update = CameraUpdateFactory.newCameraPosition(new com.mapbox.mapboxsdk.camera.CameraPosition.Builder()
        .target(LatLngConverter.convertToMapbox(position.getTarget()))
        .zoom(position.getZoom())
        .bearing(position.getBearing())
        .tilt(position.getTilt())
        .build());
    // A null callback stays null for Mapbox; otherwise each Mapbox event is forwarded to the
    // Pangea callback.
    MapboxMap.CancelableCallback mapboxCallback = callback == null ? null : new MapboxMap.CancelableCallback() {
      @Override
      public void onCancel() {
        callback.onCancel();
      }

      @Override
      public void onFinish() {
        callback.onFinish();
      }
    };
    // No options means an instant jump; FLY uses animateCamera, and every other type eases, both
    // over the options' duration.
    if (options == null) {
      map.moveCamera(update, mapboxCallback);
    } else if (options.getAnimationType() == AnimationType.FLY) {
      map.animateCamera(update, options.getDuration(), mapboxCallback);
    } else {
      map.easeCamera(update, options.getDuration(), mapboxCallback);
    }
  }

  @CheckForNull
  @Override
  public CameraPosition getPositionFor(LatLngBounds bounds, int left, int top, int right, int bottom) {
    if (map == null) {
      return null;
    }
    // Mapbox's from takes north, east, south, west, so the northeast corner's values come first.
    com.mapbox.mapboxsdk.geometry.LatLngBounds mapboxBounds = com.mapbox.mapboxsdk.geometry.LatLngBounds.from(
        bounds.getNorthEast().getLatitude(), bounds.getNorthEast().getLongitude(),
        bounds.getSouthWest().getLatitude(), bounds.getSouthWest().getLongitude());
    // Padding is passed as left, top, right, bottom, and a null result from Mapbox becomes a null
    // position.
    com.mapbox.mapboxsdk.camera.CameraPosition position =
        map.getCameraForLatLngBounds(mapboxBounds, new int[] {left, top, right, bottom});
    return position == null ? null : new CameraPosition(LatLngConverter.convertToPangea(position.target),
        position.zoom, position.bearing, position.tilt);
  }
}
