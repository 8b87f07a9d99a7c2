package com.weather.pangea.mapbox.renderer.vector;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.TileSet;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;
import com.weather.pangea.mapbox.layer.vector.TileUrlTemplateCreator;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.map.MapLayerRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Draws a vector product through Mapbox's runtime style: a vector tile source whose tiles are the product's URL
 * template for the time shown (the latest time while none is shown), with the style layers the filler makes for it.
 */
public class MapLayerVectorRenderer implements MapLayerRenderer {

  private final LayerGroupFiller layerGroupFiller;
  private final MapboxResourceHandler resourceHandler;
  private final TileUrlTemplateCreator templateCreator;
  private final ProductIdentifier productIdentifier;
  private final LatLngBounds bounds;
  private final int minZoom;
  private final int maxZoom;
  private final String sourceId = "vector-" + UUID.randomUUID();
  private EventBus eventBus;
  @Nullable
  private MapboxMap map;
  @Nullable
  private Style style;
  @Nullable
  private ProductInfo productInfo;
  private List<RequestTime> requestTimes = Collections.emptyList();
  @Nullable
  private RequestTime displayTime;
  private List<Layer> layers = Collections.emptyList();
  private boolean visible = true;
  private float opacity = 1f;

  public MapLayerVectorRenderer(LayerGroupFiller layerGroupFiller, MapboxResourceHandler resourceHandler,
                                TileUrlTemplateCreator templateCreator, ProductIdentifier productIdentifier,
                                LatLngBounds bounds, int minZoom, int maxZoom) {
    this.layerGroupFiller = layerGroupFiller;
    this.resourceHandler = resourceHandler;
    this.templateCreator = templateCreator;
    this.productIdentifier = productIdentifier;
    this.bounds = bounds;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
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

  @Override
  public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
    productInfo = productInfoMap.get(productIdentifier);
    refresh();
  }

  @Override
  public void setRequestTimes(Collection<RequestTime> requestTimes) {
    this.requestTimes = new ArrayList<>(requestTimes);
    refresh();
  }

  @Override
  public void setDisplayTime(@Nullable RequestTime displayTime) {
    if (displayTime != null && !displayTime.equals(this.displayTime)) {
      this.displayTime = displayTime;
      refresh();
    }
  }

  private void refresh() {
    removeFromStyle();
    addToStyle();
  }

  private void addToStyle() {
    if (style == null || productInfo == null || requestTimes.isEmpty() || !layers.isEmpty()) {
      return;
    }
    List<List<String>> templates = templateCreator.getUrlTemplates(productInfo, requestTimes);
    int index = displayTime == null ? -1 : requestTimes.indexOf(displayTime);
    List<String> tiles = templates.get(index < 0 ? templates.size() - 1 : index);
    TileSet tileSet = new TileSet("2.1.0", tiles.toArray(new String[0]));
    tileSet.setMinZoom(minZoom);
    tileSet.setMaxZoom(maxZoom);
    tileSet.setBounds((float) bounds.getSouthWest().getLongitude(), (float) bounds.getSouthWest().getLatitude(),
        (float) bounds.getNorthEast().getLongitude(), (float) bounds.getNorthEast().getLatitude());
    style.addSource(new VectorSource(sourceId, tileSet));
    layers = layerGroupFiller.createLayers(sourceId, minZoom, maxZoom);
    for (Layer layer : layers) {
      style.addLayer(layer);
    }
    applyVisibility();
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
