/*
 * Draws one product's vector tiles for the time being displayed. Setting the product info or the
 * request times rebuilds the URL template lists through the template creator and hands them to the
 * base renderer, which redraws. Setting a new display time only redraws. When the base renderer
 * asks which templates to show, it gets the display time's position among the request times, and
 * it takes the latest set when that position is negative.
 */
package com.weather.pangea.mapbox.renderer.vector;

import com.weather.pangea.dal.RequestTime;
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

import javax.annotation.Nullable;

/**
 * Draws a vector product through Mapbox's runtime style: a vector tile source whose tiles are the product's URL
 * template for the time shown (the latest time while none is shown), with the style layers the filler makes for it.
 */
public class MapLayerVectorRenderer extends VectorRenderer implements MapLayerRenderer {

  private final TileUrlTemplateCreator templateCreator;
  private final ProductIdentifier productIdentifier;
  @Nullable
  private ProductInfo productInfo;
  private List<RequestTime> requestTimes = Collections.emptyList();
  @Nullable
  private RequestTime displayTime;

  public MapLayerVectorRenderer(LayerGroupFiller layerGroupFiller, MapboxResourceHandler resourceHandler,
                                TileUrlTemplateCreator templateCreator, ProductIdentifier productIdentifier,
                                LatLngBounds bounds, int minZoom, int maxZoom) {
    super(layerGroupFiller, resourceHandler);
    this.templateCreator = templateCreator;
    this.productIdentifier = productIdentifier;
    setCoverageBounds(bounds);
    setMinLevelOfDetail(minZoom);
    setMaxLevelOfDetail(maxZoom);
  }

  @Override
  public void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap) {
    // The map may have no entry for this identifier, and then the info is null and the templates
    // are emptied.
    productInfo = productInfoMap.get(productIdentifier);
    updateTemplates();
  }

  @Override
  public void setRequestTimes(Collection<RequestTime> requestTimes) {
    // Copied so that indexOf in getShownTemplatesIndex sees the times as they were set, even if
    // the caller's collection changes later.
    this.requestTimes = new ArrayList<>(requestTimes);
    updateTemplates();
  }

  @Override
  public void setDisplayTime(@Nullable RequestTime displayTime) {
    // A null-safe inequality check: setting the same time again, or null twice, leaves the style
    // untouched instead of removing and re-adding the source and layers.
    if (displayTime == null ? this.displayTime != null : !displayTime.equals(this.displayTime)) {
      this.displayTime = displayTime;
      refresh();
    }
  }

  @Override
  protected int getShownTemplatesIndex() {
    // A display time that is not among the request times gives -1, like a null one, so the base
    // renderer shows the last templates. For example, with times [t1, t2, t3] and display time t5,
    // the latest set is shown.
    return displayTime == null ? -1 : requestTimes.indexOf(displayTime);
  }

  private void updateTemplates() {
    // Without info or times there is nothing to request, so the list is emptied; the refresh this
    // triggers then removes the source and layers and adds none back.
    setSourceUrlTemplates(productInfo == null || requestTimes.isEmpty()
        ? Collections.emptyList() : templateCreator.getUrlTemplates(productInfo, requestTimes));
  }
}
