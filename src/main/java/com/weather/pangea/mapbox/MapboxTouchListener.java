/*
 * Turns raw touches on the map view into tap and zoom notifications. onTouch first offers each
 * event to an optional interceptor, and if there is none or it declines, feeds the event to a
 * gesture detector and a scale detector. Confirmed single taps are converted to a
 * latitude/longitude through the current projection and pushed to the subject returned by
 * getMapTouchStream. Pinch gestures post zoom events to the event bus, using the last camera
 * position that was set. destroy completes the tap stream.
 */
package com.weather.pangea.mapbox;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.event.ZoomEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for onscreen gestures inside a Mapbox map.
 */
class MapboxTouchListener extends GestureDetector.SimpleOnGestureListener
    implements View.OnTouchListener {

  private final Subject<MapTouchEvent> mapTouchEventSubject = PublishSubject.create();

  private final GestureDetector gestureDetector;
  private final ScaleGestureDetector scaleDetector;
  private final EventBus eventBus;
  private boolean touchEnabled = true;

  @Nullable
  private Projection projection;

  @Nullable
  private View.OnTouchListener touchInterceptor;

  @Nullable
  private CameraPosition cameraPosition;

  MapboxTouchListener(Context context, EventBus eventBus) {
    Preconditions.checkNotNull(context, "context cannot be null");
    this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");

    gestureDetector = new GestureDetector(context, this);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
  }

  void enableTouch() {
    this.touchEnabled = true;
  }

  void disableTouch() {
    this.touchEnabled = false;
  }

  void setProjection(@Nullable Projection projection) {
    this.projection = projection;
  }

  void setCameraPosition(@Nullable CameraPosition cameraPosition) {
    this.cameraPosition = cameraPosition;
  }

  void setTouchInterceptor(@Nullable View.OnTouchListener touchInterceptor) {
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // When the interceptor consumes the event, both detectors skip it, so that touch produces no
    // tap or zoom events, and true is returned to the view.
    if(touchInterceptor == null || !touchInterceptor.onTouch(view, motionEvent)) {
      gestureDetector.onTouchEvent(motionEvent);
      scaleDetector.onTouchEvent(motionEvent);

      // always return false to avoid blocking gestures
      return false;
    } else {
      return true;
    }
  }

  @Override
  public boolean onDown(MotionEvent event) {
    // implemented to always return true; returning false causes following gesture events
    // to never be received
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    // Taps are dropped while touch is disabled or before setProjection has been given a
    // projection.
    if (touchEnabled && projection != null) {
      PointF pointF = new PointF(event.getX(), event.getY());
      LatLng latLng = LatLngConverter.convertToPangea(projection.fromScreenLocation(pointF));

      mapTouchEventSubject.onNext(new MapTouchEvent(latLng, pointF));
    }

    // allow more distant listeners to process the event
    return false;
  }

  @Override
  public void onShowPress(MotionEvent event) {
    // ignore
  }

  private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private double getZoom() {
      // Reports the camera zoom plus one; for example, camera zoom 3.5 yields 4.5. With no camera
      // position set yet, it falls back to 1.
      return cameraPosition != null ? 1 + cameraPosition.zoom : 1;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      // a scale gesture needs to be started or we will not receive any other notifications from
      // this gesture (e.g. onScaleEnd, onScale)
      eventBus.post(new ZoomEvent(ZoomEvent.State.BEGIN, getZoom()));
      return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      eventBus.post(new ZoomEvent(ZoomEvent.State.END, getZoom()));
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      // Each pinch step posts the zoom stored at that moment, which changes only when
      // setCameraPosition is called again.
      eventBus.post(new ZoomEvent(ZoomEvent.State.IN_PROGRESS, getZoom()));
      return true;
    }  }

  public Observable<MapTouchEvent> getMapTouchStream() {
    return mapTouchEventSubject;
  }

  public void destroy() {
    // After completion, subscribers receive onComplete, and any later onNext from a tap is ignored
    // by the completed subject.
    mapTouchEventSubject.onComplete();
  }
}
