/*
 * Narrows Retriever to fetching ProductInfo for a collection of product identifiers, returning a
 * map keyed by identifier; it may throw IOException or ValidationException.
 */
package com.weather.pangea.dal;

import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public interface ProductInfoRetriever
        extends Retriever<Collection<? extends ProductIdentifier>, Map<ProductIdentifier, ProductInfo>> {

    @Override
    Map<ProductIdentifier, ProductInfo> fetch(Collection<? extends ProductIdentifier> products)
            throws IOException, ValidationException;
}
