/*
 * Mapbox calls onMapLongClick with the geographic point. While touch is enabled and a projection
 * is set, it becomes a MapLongTouchEvent holding the Pangea lat/lng and the screen point from that
 * projection. The event goes out on a PublishSubject that getMapLongTouchStream exposes, so
 * subscribers see only clicks after they subscribe.
 */
package com.weather.pangea.mapbox;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.weather.pangea.event.MapLongTouchEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import javax.annotation.Nullable;

/**
 * Turns Mapbox long clicks into map long touch events, while touch is enabled and a projection is set.
 */
class MapboxLongTouchListener implements MapboxMap.OnMapLongClickListener {

  private final Subject<MapLongTouchEvent> mapLongTouchEventSubject = PublishSubject.create();
  @Nullable
  private Projection projection;
  private boolean touchEnabled = true;

  void enableTouch() {
    touchEnabled = true;
  }

  void disableTouch() {
    touchEnabled = false;
  }

  void setProjection(@Nullable Projection projection) {
    this.projection = projection;
  }

  @Override
  public boolean onMapLongClick(com.mapbox.mapboxsdk.geometry.LatLng point) {
    // Without a projection there is no screen point, so the click is dropped, not queued.
    if (touchEnabled && projection != null) {
      PointF screen = projection.toScreenLocation(point);
      mapLongTouchEventSubject.onNext(new MapLongTouchEvent(LatLngConverter.convertToPangea(point), screen));
    }
    // allow more distant listeners to process the event
    return false;
  }

  Observable<MapLongTouchEvent> getMapLongTouchStream() {
    return mapLongTouchEventSubject;
  }

  /**
   * RxJava subjects ignore onNext after onComplete, so long clicks after this publish nothing.
   */
  void destroy() {
    mapLongTouchEventSubject.onComplete();
  }
}
