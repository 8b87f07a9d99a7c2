/*
 * Tracks whether the Mapbox map has a loaded style and reports it on the event bus. init requests
 * the map asynchronously. Once the map is ready, the current style is recorded first, and only
 * then are the view's start-loading and finished-loading-style listeners added, so every later
 * load also goes through setStyle. setStyle compares the incoming style with the one kept in the
 * style field and posts the matching events, running the optional language setter before each
 * ready notice.
 */
package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.event.StyleChangedEvent;
import com.weather.pangea.event.StyleChangingEvent;
import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

class MapboxStatusMonitor
    implements OnMapReadyCallback, MapView.OnWillStartLoadingMapListener,
    MapView.OnDidFinishLoadingStyleListener {

  private final MapView mapView;
  private final EventBus eventBus;
  @Nullable
  private final LanguageSetter languageSetter;
  private MapboxMap map;
  @Nullable
  private Style style;

  MapboxStatusMonitor(MapView mapView, EventBus eventBus, @Nullable LanguageSetter languageSetter) {
    this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
    this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    this.languageSetter = languageSetter;
  }

  void init() {
    mapView.getMapAsync(this);
  }

  @Override
  public void onMapReady(MapboxMap mapboxMap) {
    this.map = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
    this.map.getStyle(style -> {
      setStyle(style);
      // Added only after the first style is recorded, so a load callback cannot reach this monitor
      // before that baseline exists.
      mapView.addOnWillStartLoadingMapListener(this);
      mapView.addOnDidFinishLoadingStyleListener(this);
    });
  }

  @Override
  public void onWillStartLoadingMap() {
    setStyle(null);
  }

  @Override
  public void onDidFinishLoadingStyle() {
    setStyle(this.map.getStyle());
  }

  private void onReady(Style style) {
    if (languageSetter != null) {
      languageSetter.updateLanguage(style);
    }
    // The status event is sticky, so a subscriber registering later still gets the latest map and
    // style; the changed event is not sticky.
    eventBus.postSticky(new MapboxStatusEvent(map, style));
    eventBus.post(StyleChangedEvent.INSTANCE);
  }

  private void onNotReady() {
    eventBus.postSticky(new MapboxStatusEvent(map, null));
    eventBus.post(StyleChangingEvent.INSTANCE);
  }

  private void setStyle(@Nullable Style mapboxStyle) {
    // Reports not-ready when a previous style goes away, and ready only when a different
    // style has been loaded.
    final boolean mapStyleLoaded = mapboxStyle != null;
    final boolean previousStyleLoaded = this.style != null;

    if(mapStyleLoaded) {
      // An equal style posts nothing, so a repeated finish-loading callback for the same style
      // sends no duplicate events.
      if(!mapboxStyle.equals(this.style)) {
        if(previousStyleLoaded) {
          onNotReady();
        }
        onReady(mapboxStyle);
      }
    }
    else if(previousStyleLoaded) {
      onNotReady();
    }

    style = mapboxStyle;
  }

}
