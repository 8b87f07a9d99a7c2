/*
 * Contract for turning a product info JSON string into ProductInfo per product, given each
 * product's previously seen metadata, which may be null.
 */
package com.weather.pangea.dal;

import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.Map;

public interface ProductInfoParser {

    Map<ProductIdentifier, ProductInfo> parse(String productInfoJSON,
                                              Map<ProductIdentifier, ProductMetaData> oldMetaData)
            throws ValidationException;
}
