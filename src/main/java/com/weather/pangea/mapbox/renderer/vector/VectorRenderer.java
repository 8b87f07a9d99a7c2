package com.weather.pangea.mapbox.renderer.vector;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.internal.SourceFactory;
import com.weather.pangea.render.Renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Draws vector tiles through Mapbox's runtime style: a vector tile source of one set of URL templates, within the
 * coverage bounds and levels of detail, with the style layers the filler makes for it.
 */
public class VectorRenderer implements Renderer {

  private final LayerGroupFiller layerGroupFiller;
  private final MapboxResourceHandler resourceHandler;
  private final SourceFactory sourceFactory = new SourceFactory();
  private final String sourceId = "vector-" + UUID.randomUUID();
  private int minLevelOfDetail;
  private int maxLevelOfDetail;
  private LatLngBounds coverageBounds = LatLngBounds.WORLD;
  private List<List<String>> sourceUrlTemplates = Collections.emptyList();
  private EventBus eventBus;
  @Nullable
  private MapboxMap map;
  @Nullable
  private Style style;
  private List<Layer> layers = Collections.emptyList();
  private boolean visible = true;
  private float opacity = 1f;

  public VectorRenderer(LayerGroupFiller layerGroupFiller, MapboxResourceHandler resourceHandler) {
    this.layerGroupFiller = layerGroupFiller;
    this.resourceHandler = resourceHandler;
  }

  public void setMinLevelOfDetail(int minLevelOfDetail) {
    this.minLevelOfDetail = minLevelOfDetail;
  }

  public void setMaxLevelOfDetail(int maxLevelOfDetail) {
    this.maxLevelOfDetail = maxLevelOfDetail;
  }

  public void setCoverageBounds(LatLngBounds coverageBounds) {
    this.coverageBounds = coverageBounds;
  }

  /**
   * The URL templates of each time the source may show, oldest first; the source shows those of
   * {@link #getShownTemplatesIndex()}.
   */
  public void setSourceUrlTemplates(List<List<String>> sourceUrlTemplates) {
    this.sourceUrlTemplates = new ArrayList<>(sourceUrlTemplates);
    refresh();
  }

  /**
   * The index of the URL templates shown: the latest.
   */
  protected int getShownTemplatesIndex() {
    return sourceUrlTemplates.size() - 1;
  }

  @Override
  public void initialize(PangeaConfig pangeaConfig) {
    eventBus = pangeaConfig.getEventBus();
    eventBus.register(this);
  }

  @Override
  public void destroy() {
    removeFromStyle();
    if (eventBus != null) {
      eventBus.unregister(this);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMapboxStatus(MapboxStatusEvent status) {
    // A new style holds none of the old source and layers, so they are only forgotten.
    layers = Collections.emptyList();
    map = status.getMapboxMap();
    style = status.getStyle();
    if (style != null) {
      resourceHandler.createResources(style);
    }
    addToStyle();
  }

  /**
   * Shows the templates now shown in place of the source and layers in the style.
   */
  protected void refresh() {
    removeFromStyle();
    addToStyle();
  }

  private void addToStyle() {
    if (style == null || sourceUrlTemplates.isEmpty() || !layers.isEmpty()) {
      return;
    }
    int index = getShownTemplatesIndex();
    List<String> tiles = sourceUrlTemplates.get(index < 0 ? sourceUrlTemplates.size() - 1 : index);
    style.addSource(sourceFactory.createVectorSource(sourceId, minLevelOfDetail, maxLevelOfDetail, coverageBounds,
        tiles.toArray(new String[0])));
    layers = layerGroupFiller.createLayers(sourceId, minLevelOfDetail, maxLevelOfDetail);
    for (Layer layer : layers) {
      style.addLayer(layer);
    }
    applyVisibility();
    applyOpacity();
  }

  private void removeFromStyle() {
    if (style != null && style.isFullyLoaded()) {
      for (Layer layer : layers) {
        style.removeLayer(layer);
      }
      if (!layers.isEmpty()) {
        style.removeSource(sourceId);
      }
    }
    layers = Collections.emptyList();
  }

  private void applyVisibility() {
    for (Layer layer : layers) {
      layer.setProperties(PropertyFactory.visibility(visible ? Property.VISIBLE : Property.NONE));
    }
  }

  /**
   * The map the layers are in and the style layers drawn, for finding the features under a touch.
   */
  @CheckForNull
  public MapboxMap getMap() {
    return map;
  }

  public List<Layer> getLayers() {
    return layers;
  }

  @Override
  public float getOpacity() {
    return opacity;
  }

  @Override
  public void setOpacity(float opacity) {
    this.opacity = opacity;
    applyOpacity();
  }

  private void applyOpacity() {
    for (Layer layer : layers) {
      if (layer instanceof FillLayer) {
        layer.setProperties(PropertyFactory.fillOpacity(opacity));
      } else if (layer instanceof LineLayer) {
        layer.setProperties(PropertyFactory.lineOpacity(opacity));
      } else if (layer instanceof CircleLayer) {
        layer.setProperties(PropertyFactory.circleOpacity(opacity));
      } else if (layer instanceof SymbolLayer) {
        layer.setProperties(PropertyFactory.iconOpacity(opacity), PropertyFactory.textOpacity(opacity));
      }
    }
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public void show() {
    visible = true;
    applyVisibility();
  }

  @Override
  public void hide() {
    visible = false;
    applyVisibility();
  }

  @Override
  public void update(LatLngBounds extents, int zoomLevel) {
    // the map loads the tiles of its own camera
  }
}
