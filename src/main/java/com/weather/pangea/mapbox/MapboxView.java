/*
 * Adapts a Mapbox map view to the PangeaMapView interface: it wires touch listeners, converts
 * between screen points and coordinates, computes the visible bounds and drives layer refreshes.
 * Most setup runs in the getMapAsync callback, so until the map arrives, map is null and bounds
 * and conversions return null. Camera move, move-started and idle callbacks feed a throttler whose
 * streams are exposed to callers. A second path waits for a camera change followed by a rendered
 * frame and reports it as a move-started and idle pair. While resumed, a Choreographer callback
 * reposts itself each frame to update layers and request repaints.
 */
package com.weather.pangea.mapbox;

import android.graphics.PointF;
import android.view.Choreographer;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.CameraIdledEvent;
import com.weather.pangea.event.CameraMoveStartedEvent;
import com.weather.pangea.event.MapLongTouchEvent;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.map.CameraEventsThrottler;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.map.PangeaMapView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * Concrete implementation of {@link PangeaMapView} for Mapbox.
 */
class MapboxView implements PangeaMapView {

  private static final String TAG = "MapboxView";

  private final Choreographer choreographer;
  @Nullable
  private MapboxMap map;
  private final MapboxTouchListener touchListener;
  private final MapboxLongTouchListener longTouchListener;
  private final Choreographer.FrameCallback callback = new UpdateFrameCallback();
  private PangeaMap pangeaMap;

  /**
   * Bridge the view's camera-changed and frame-rendered callbacks into Rx so
   * listenForViewCameraChanges can combine them.
   */
  private final Subject<Object> viewCameraMoved = PublishSubject.create();
  private final Subject<Object> viewRendered = PublishSubject.create();

  private CameraEventsThrottler throttler;
  /**
   * Starts already disposed, so the first dispose call, from the move-started listener or from
   * listenForViewCameraChanges, does nothing.
   */
  private Disposable viewMovedDisposable = Disposables.disposed();

  MapboxView(MapView mapboxView, Choreographer choreographer, EventBus eventBus) {
    this(mapboxView, choreographer, eventBus,
        new MapboxTouchListener(mapboxView.getContext(), eventBus),
        new MapboxLongTouchListener());
  }

  MapboxView(MapView mapboxView, Choreographer choreographer, EventBus eventBus,
             MapboxTouchListener touchListener, MapboxLongTouchListener longTouchListener) {
    this.choreographer = Preconditions.checkNotNull(choreographer,
        "choreographer cannot be null");
    Preconditions.checkNotNull(eventBus, "eventBus cannot be null");

    this.touchListener = touchListener;
    this.longTouchListener = longTouchListener;
    // Attached at once, before the map is ready; taps are ignored until the projection is set in
    // the callback below.
    mapboxView.setOnTouchListener(touchListener);

    // Initialize the throttler with the default instance
    this.throttler = new CameraEventsThrottler();

    mapboxView.getMapAsync(mapboxMap -> {
      this.map = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");

      this.map.addOnMapLongClickListener(longTouchListener);

      // Directly delegate view camera movement and rendering events to subjects
      mapboxView.addOnCameraDidChangeListener(viewCameraMoved::onNext);
      mapboxView.addOnDidFinishRenderingFrameListener(viewRendered::onNext);

      Projection projection = this.map.getProjection();
      CameraPosition cameraPosition = this.map.getCameraPosition();
      touchListener.setProjection(projection);
      touchListener.setCameraPosition(cameraPosition);
      // Keep the touch listener's camera current as the camera moves.
      mapboxView.addOnCameraDidChangeListener(
          animated -> touchListener.setCameraPosition(mapboxMap.getCameraPosition()));
      longTouchListener.setProjection(projection);

      this.map.addOnCameraMoveStartedListener(reason -> {
        // A camera move start cancels the pending change-then-render watch, so it cannot report
        // idle mid-move; the watch is set up again when the camera idles.
        viewMovedDisposable.dispose();
        this.throttler.moveStarted();
      });

      this.map.addOnCameraIdleListener(() -> {
        // On idle, the throttler gets the final bounds first, then the frame watch is re-armed.
        this.throttler.idleScreenBounds(getScreenBounds());
        listenForViewCameraChanges();
      });

      this.map.addOnCameraMoveListener(() -> this.throttler.moveScreenBounds((getScreenBounds())));

      // Seeds the throttler with the bounds at map-ready time and arms the frame watch before any
      // camera callback has fired.
      ScreenBounds initialBounds = getScreenBounds();
      this.throttler.moveScreenBounds(initialBounds);
      listenForViewCameraChanges();
    });
  }

  /**
   * Listens for changes in the Mapbox {@link MapView} camera and fires events to the
   * {@link CameraEventsThrottler} once the next frame has been rendered. This is set up again
   * each time a camera movement is finished.
   */
  private void listenForViewCameraChanges() {
    viewMovedDisposable.dispose();
    // switchMapMaybe keeps only the latest camera change: each new change drops the wait started
    // by the previous one. Changes that arrive before the next rendered frame therefore collapse
    // into one pair of throttler calls.
    viewMovedDisposable = this.viewCameraMoved
        .switchMapMaybe(o -> viewRendered.firstElement())
        .subscribe((o) -> {
          // Fire both the moveStarted and idle events
          throttler.moveStarted();
          throttler.idleScreenBounds(getScreenBounds());
        });
  }

  @Override
  public void setTouchInterceptor(@Nullable View.OnTouchListener onTouchListener) {
    touchListener.setTouchInterceptor(onTouchListener);
  }

  void setPangeaMap(PangeaMap pangeaMap) {
    this.pangeaMap = Preconditions.checkNotNull(pangeaMap, "pangeaMap cannot be null");
  }

  @CheckForNull
  @Override
  public ScreenBounds getScreenBounds() {
    if (map == null) {
      return null;
    }
    // If the projection throws InvalidLatLngBoundsException, the map size is logged when it can be
    // read, and null is returned instead of bounds.
    final VisibleRegion visibleRegion;
    try {
      visibleRegion = map.getProjection().getVisibleRegion();
    } catch (InvalidLatLngBoundsException e) {
      try {
        LogUtil.e(TAG,
          "Mapbox could not produce valid projection, mapSize is (%s x %s)",
          e,
          map.getWidth(),
          map.getHeight()
        );
      } catch (Throwable inner) {
        // the map size could not be read; log without it
        LogUtil.e(TAG, "Mapbox could not produce valid projection", e);
      }

      return null;
    }
    // Latitudes come from the far-left and near-left corners and are swapped below if inverted;
    // for example, 10 and 40 become top 40 and bottom 10. topLongitude comes from the far-right
    // corner and bottomLongitude from the far-left corner, both normalized.
    final double topLatitude = visibleRegion.farLeft.getLatitude();
    final double bottomLatitude = visibleRegion.nearLeft.getLatitude();
    final double topLongitude =
        LatLng.tryNormalizeLongitude(visibleRegion.farRight.getLongitude());
    final double bottomLongitude =
        LatLng.tryNormalizeLongitude(visibleRegion.farLeft.getLongitude());

    // make sure the top latitude is not below the bottom latitude
    final double trueTopLatitude;
    final double trueBottomLatitude;
    if (topLatitude < bottomLatitude) {
      trueTopLatitude = bottomLatitude;
      trueBottomLatitude = topLatitude;
    } else {
      trueTopLatitude = topLatitude;
      trueBottomLatitude = bottomLatitude;
    }

    // If LatLng.isValid rejects either corner combination, null is returned rather than bounds.
    if (!LatLng.isValid(trueTopLatitude, bottomLongitude) ||
        !LatLng.isValid(trueBottomLatitude, topLongitude)) {
      return null;
    }

    final LatLng topRight = new LatLng(trueTopLatitude, topLongitude);
    final LatLng bottomLeft = new LatLng(trueBottomLatitude, bottomLongitude);

    // Note that in order to contain all of the tiles necessary to nicely handle this bound, we
    // must request tiles one zoom level above what the bound would typically reveal.
    final double zoomFloat = map.getCameraPosition().zoom + 1;
    // The cast truncates; for example, camera zoom 4.7 becomes 5.7 and then 5.
    final int zoomInt = (int) zoomFloat;

    return new ScreenBounds(
        new LatLngBounds(topRight, bottomLeft),
        zoomInt
    );
  }

  @Override
  public void resume() {
    // Starts the per-frame loop; doFrame reposts the callback, so it runs each frame until pause
    // removes it.
    choreographer.postFrameCallback(callback);
  }

  @Override
  public void pause() {
    choreographer.removeFrameCallback(callback);
  }

  @Override
  public void destroy() {
    // Stops the frame watch and tears down both touch listeners and the current throttler.
    viewMovedDisposable.dispose();
    touchListener.destroy();
    longTouchListener.destroy();
    this.throttler.destroy();
  }

  @Override
  public void setTouchEventsEnabled(boolean enabled) {
    if (enabled) {
      touchListener.enableTouch();
      longTouchListener.enableTouch();
    } else {
      touchListener.disableTouch();
      longTouchListener.disableTouch();
    }
  }

  @CheckForNull
  @Override
  public PointF convertToScreenLocation(LatLng latLng) {
    return map == null ? null :
        map.getProjection().toScreenLocation(LatLngConverter.convertToMapbox(latLng));
  }

  @CheckForNull
  @Override
  public LatLng convertFromScreenLocation(PointF pointF) {
    return map == null ? null :
        LatLngConverter.convertToPangea(map.getProjection().fromScreenLocation(pointF));
  }

  @Override
  public void setCameraEventsThrottleRate(long throttleRateMs) {
    // Goes to whichever throttler is current. The map-callback listeners read the field on each
    // call, so they follow a throttler swapped in by setThrottler, but streams already returned
    // from the old throttler do not.
    this.throttler.updateThrottleRate(throttleRateMs);
  }

  void setThrottler(CameraEventsThrottler throttler) {
    this.throttler = throttler;
  }

  @Override
  public Observable<CameraMoveStartedEvent> getCameraMoveStartedStream() {
    return this.throttler.getCameraMoveStartedStream();
  }

  @Override
  public Observable<CameraChangedEvent> getCameraChangedStream() {
    return this.throttler.getCameraChangedStream();
  }

  @Override
  public Observable<CameraIdledEvent> getCameraIdledStream() {
    return this.throttler.getCameraIdledStream();
  }

  @Override
  public Observable<MapTouchEvent> getMapTouchStream() {
    return this.touchListener.getMapTouchStream();
  }

  @Override
  public Observable<MapLongTouchEvent> getMapLongTouchStream() {
    return this.longTouchListener.getMapLongTouchStream();
  }

  private class UpdateFrameCallback implements Choreographer.FrameCallback {

    @Override
    public void doFrame(long frameTimeNanos) {
      // Reposted after each refresh so the loop continues every frame.
      refreshLayers();
      choreographer.postFrameCallback(this);
    }

    private void refreshLayers() {
      // Nothing to refresh until both the Mapbox map and the Pangea map have been set.
      if (map == null || pangeaMap == null) {
        return;
      }

      // Skip refreshing while the style is not loaded
      if (map.getStyle() == null) {
        return;
      }

      // Every layer is updated first. Draw-queue changes are applied only when no layer still has
      // a render change pending, so they reach all layers in the same frame or none.
      List<Layer> layers = pangeaMap.getLayers();
      boolean readyToRefresh = true;
      for (Layer layer : layers) {
        layer.update();

        readyToRefresh &= !LayerUtil.isRenderChangePending(layer);
      }

      if (!readyToRefresh) {
        return;
      }

      for (Layer layer : layers) {
        LayerUtil.applyDrawQueueChange(layer);
      }

      boolean needsRepaint = false;
      // Each layer that needs a render is marked clean, and a single repaint covers all of them.
      for (Layer layer : layers) {
        if (LayerUtil.isRenderNeeded(layer)) {
          LayerUtil.markClean(layer);
          needsRepaint = true;
        }
      }

      if (needsRepaint) {
        // triggers a repaint occurring at the next frame, causing any changes made as a result of Pangea map
        // updates to become visible
        map.triggerRepaint();
      }
    }
  }
}
