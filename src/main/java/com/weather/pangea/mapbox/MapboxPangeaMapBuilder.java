package com.weather.pangea.mapbox;

import android.view.Choreographer;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.map.PangeaMapBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a {@link MapboxPangeaMap} over a Mapbox map view: the view's touches, camera, style status and frames feed
 * the map, and its popups show in the view. By default the map hands its lifecycle calls on to the view.
 */
public class MapboxPangeaMapBuilder extends PangeaMapBuilder<MapboxPangeaMapBuilder> {

  private final MapView mapboxView;
  private boolean manageMapboxLifecycle = true;

  public MapboxPangeaMapBuilder(PangeaConfig config, MapView mapboxView) {
    this.mapboxView = Preconditions.checkNotNull(mapboxView, "mapboxView cannot be null");
    setConfig(config);
    setFrameLayout(mapboxView);
  }

  MapView getMapboxView() {
    return mapboxView;
  }

  boolean isManageMapboxLifecycle() {
    return manageMapboxLifecycle;
  }

  public MapboxPangeaMapBuilder setManageMapboxLifecycle(boolean manageMapboxLifecycle) {
    this.manageMapboxLifecycle = manageMapboxLifecycle;
    return this;
  }

  @Override
  public PangeaMap build() {
    final EventBus eventBus = getConfig().getEventBus();
    final MapboxView view = new MapboxView(mapboxView, Choreographer.getInstance(), eventBus);
    setMapView(view);
    setCamera(new MapboxCamera(mapboxView));
    sharedBuild();
    final MapboxPangeaMap map = new MapboxPangeaMap(this);
    view.setPangeaMap(map);
    new MapboxStatusMonitor(mapboxView, eventBus, isLocalesSelected() ? new LanguageSetter(getLocales()) : null).init();
    postBuild(map);
    return map;
  }

  @Override
  protected MapboxPangeaMapBuilder getThis() {
    return this;
  }
}
