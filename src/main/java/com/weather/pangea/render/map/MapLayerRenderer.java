package com.weather.pangea.render.map;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * A renderer whose map loads the layer's tiles itself: it is handed the products, the times the layer asks for and
 * the time it shows, instead of tiles.
 */
public interface MapLayerRenderer extends Renderer {

    void setProductInfoMap(Map<ProductIdentifier, ProductInfo> productInfoMap);

    void setRequestTimes(Collection<RequestTime> requestTimes);

    void setDisplayTime(@Nullable RequestTime displayTime);
}
