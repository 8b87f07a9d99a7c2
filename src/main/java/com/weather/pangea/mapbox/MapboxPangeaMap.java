package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.mapbox.v1.LayerGroup;

/**
 * A Pangea map drawn by a Mapbox map view. When it manages Mapbox's lifecycle, each lifecycle call is handed on to the
 * view too; otherwise the view's owner calls the view's own. A layer whose renderer holds a {@link LayerGroup} has the
 * group put in the map's style as the layer is added.
 */
public class MapboxPangeaMap extends PangeaMap {

  private final MapView mapboxView;
  private final boolean manageMapboxLifecycle;

  MapboxPangeaMap(MapboxPangeaMapBuilder builder) {
    super(builder);
    this.mapboxView = builder.getMapboxView();
    this.manageMapboxLifecycle = builder.isManageMapboxLifecycle();
  }

  @Override
  public MapboxLayerBuilderFactory getLayerBuilderFactory() {
    return new MapboxLayerBuilderFactory(getConfig());
  }

  @Override
  public void addLayer(Layer layer) {
    attachLayerGroup(layer);
    super.addLayer(layer);
  }

  @Override
  public void insertLayer(Layer layer, int index) {
    attachLayerGroup(layer);
    super.insertLayer(layer, index);
  }

  private void attachLayerGroup(Layer layer) {
    if (layer.getRenderer() instanceof LayerGroupHolder) {
      ((LayerGroupHolder) layer.getRenderer()).getLayerGroup().attach(getConfig().getEventBus());
    }
  }

  @Override
  public void onStart() {
    if (manageMapboxLifecycle) {
      mapboxView.onStart();
    }
    super.onStart();
  }

  @Override
  public void onResume() {
    if (manageMapboxLifecycle) {
      mapboxView.onResume();
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (manageMapboxLifecycle) {
      mapboxView.onPause();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (manageMapboxLifecycle) {
      mapboxView.onStop();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (manageMapboxLifecycle) {
      mapboxView.onDestroy();
    }
  }
}
