package com.belronor.mapsdk.map;

import com.belronor.mapsdk.InventoryCommon;

/**
 * A layer the map shows for the app: a raster layer with its past and future products, or a geo
 * overlay. The map finds it again from its pangea layers by name and product.
 */
interface WSIMapLayer {

    String getName();

    InventoryCommon.LayerProvider getLayerProvider();

    boolean hasPast();

    boolean hasFuture();

    String getPastProductId();

    String getFutureProductId();

    boolean hasPastProductId(String pastProductId);

    boolean hasProperties();

    WSILayerProperties getProperties();

    /**
     * @return the properties, created first when there are none
     */
    WSILayerProperties setProperties();

    void setProperties(WSILayerProperties properties);

    void setStencil(boolean past, boolean future);

    /**
     * @return true when the layer must be rebuilt for the new zoom
     */
    boolean doUpdateOnZoom(float zoom, WSIMap map);
}
