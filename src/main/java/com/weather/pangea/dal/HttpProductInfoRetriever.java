/*
 * Fetches ProductInfo for a set of product identifiers over HTTP by filling in the hooks of
 * AbstractHttpRetriever. getUrl builds the request URL, logRequest logs it, parseResponse turns
 * the body into a map, and createEmptyResponse supplies an empty map. Metadata from every parsed
 * response is kept across calls in a shared concurrent map. That map decides whether getUrl asks
 * for current data, and it is handed back to the parser as the previous metadata on the next
 * parse.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpProductInfoRetriever extends
        AbstractHttpRetriever<Collection<? extends ProductIdentifier>, Map<ProductIdentifier, ProductInfo>>
        implements ProductInfoRetriever {

    private static final String TAG = "ProductInfoRetriever";
    /**
     * Holds the last ProductMetaData seen per product; it is filled only by parseResponse and
     * never cleared.
     */
    private final Map<ProductIdentifier, ProductMetaData> productMetaDataMap = new ConcurrentHashMap<>();
    private final UrlBuilder urlBuilder;
    private final ProductInfoParser parser;

    public HttpProductInfoRetriever(OkHttpClient httpClient, UrlBuilder urlBuilder,
                                    ProductInfoParser parser) {
        this(HeaderHelper.createHeadersWithUserAgent(), httpClient, urlBuilder, parser);
    }

    public HttpProductInfoRetriever(Map<String, String> headers, OkHttpClient httpClient, UrlBuilder urlBuilder,
                                    ProductInfoParser parser) {
        super(headers, httpClient, "ProductInfo");
        this.urlBuilder = Preconditions.checkNotNull(urlBuilder, "UrlBuilder cannot be null");
        this.parser = Preconditions.checkNotNull(parser, "Parser cannot be null");
    }

    @Nonnull
    @Override
    protected String getUrl(Collection<? extends ProductIdentifier> products) {
        // True when any requested product has no cached metadata yet. With {A} cached, requesting
        // {A, B} gives true and requesting {A} gives false; an empty collection gives false.
        boolean includeNow = !productMetaDataMap.keySet().containsAll(products);
        return urlBuilder.buildProductInfoUrl(products, includeNow);
    }

    @Override
    protected void logRequest(Collection<? extends ProductIdentifier> products, String url) {
        LogUtil.v(TAG, "Getting ProductInfo for %s from %s",
                products, url);
    }

    @Override
    protected Map<ProductIdentifier, ProductInfo> parseResponse(Collection<?
            extends ProductIdentifier> products, Response response)
            throws IOException, ValidationException {
        String responseString = response.body().string();

        // Each requested product maps to its cached metadata, or to null when none has been seen,
        // so the parser gets an entry for every product asked for.
        Map<ProductIdentifier, ProductMetaData> oldMetaData = new HashMap<>(products.size());
        for (ProductIdentifier product : products) {
            oldMetaData.put(product, productMetaDataMap.get(product));
        }

        Map<ProductIdentifier, ProductInfo> productInfoMap = parser.parse(responseString, oldMetaData);
        // Only products present in the parsed result update the cache; requested products missing
        // from it keep their older metadata.
        for (Map.Entry<ProductIdentifier, ProductInfo> entry : productInfoMap.entrySet()) {
            productMetaDataMap.put(entry.getKey(), entry.getValue().getMetaData());
        }
        return productInfoMap;
    }

    @Override
    protected Map<ProductIdentifier, ProductInfo> createEmptyResponse() {
        return Collections.emptyMap();
    }
}
