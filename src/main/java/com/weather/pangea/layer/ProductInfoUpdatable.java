package com.weather.pangea.layer;

import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.Map;

/**
 * Marker interface to indicate that this can update ProductInfo
 */
@Deprecated
public interface ProductInfoUpdatable {

    /**
     * Update a products product info
     * @param updates a mapping of ProductIdentifiers to ProductInfo objects
     */
    @Deprecated
    void updateProductInfo(Map<ProductIdentifier, ProductInfo> updates);
}
