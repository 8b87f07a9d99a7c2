package com.weather.pangea.dal;

import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import javax.annotation.CheckForNull;

public interface UrlBuilder {

    /**
     * Builds a URL template a {@link TileRetriever} can use to request a {@link ProductInfo} for a particular product.
     * @param productInfo The product info
     * @return The templated URL, or null if the product does not have a details URL.
     */
    @CheckForNull
    TemplatedUrlBuilder buildTemplatedDetailsUrl(ProductInfo productInfo);

    /**
     * Builds a URL template a {@link TileRetriever} can use to request the coverage for a particular product.
     * @param productInfo The product info
     * @return The templated URL, or null if the product does not have a coverage URL.
     */
    @CheckForNull
    TemplatedUrlBuilder buildTemplatedCoverageUrl(ProductInfo productInfo);

    /**
     * Builds a URL template a {@link TileRetriever} can use to request a tile for a particular product.
     * @param productInfo The product info
     * @return The templated URL.
     */
    TemplatedUrlBuilder buildTemplatedDataUrl(ProductInfo productInfo);

    /**
     * Builds a URL to retrieve {@link ProductInfo} data for a set of {@link ProductIdentifier}s from the API.
     *
     * @param productIds A collection of the products we want the info for
     * @param useCache true if we can use the cached results or not
     * @return The URL
     */
    String buildProductInfoUrl(Iterable<? extends ProductIdentifier> productIds, boolean useCache);

}
