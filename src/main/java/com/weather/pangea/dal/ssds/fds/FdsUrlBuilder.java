/*
 * Builds the request URLs for a feature data server product. Product info URLs are assembled here
 * from the host, the product keys and the api key. Data, details and coverage URLs come from
 * templates in the product's metadata, each wrapped in an FdsTemplatedUrlBuilder along with the
 * api key and the level of detail offset. The details and coverage builders are null when the
 * metadata lacks that template.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * Builds the feature data server's URLs. Product info is read from {@code <host>/products}; the
 * features and details URLs are the templates the product info gives.
 */
class FdsUrlBuilder implements UrlBuilder {

    private final String host;
    /**
     * Passed to every templated builder; product info URLs do not use it.
     */
    private final int lodOffset;
    @Nullable
    private final Integer maxTimes;
    private final String apiKey;

    FdsUrlBuilder(String host, int lodOffset, @Nullable Integer maxTimes, String apiKey) {
        this.host = Preconditions.checkNotNull(host, "host cannot be null");
        this.lodOffset = lodOffset;
        this.maxTimes = maxTimes;
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
    }

    @Override
    public String buildProductInfoUrl(Iterable<? extends ProductIdentifier> productIds, boolean useCache) {
        StringBuilder products = new StringBuilder();
        for (ProductIdentifier productId : productIds) {
            // Joins the keys with commas and no leading comma: keys a and b give "a,b", and no
            // products give an empty parameter.
            products.append(products.length() == 0 ? "" : ",").append(productId.getProductKey());
        }
        // HttpUrl.get throws IllegalArgumentException if the host plus /products is not a valid
        // http or https URL; addQueryParameter encodes the values.
        HttpUrl.Builder builder = HttpUrl.get(host + "/products").newBuilder()
                .addQueryParameter("productKeys", products.toString())
                .addQueryParameter("apiKey", apiKey);
        // The max-times parameter is added only when a limit was configured.
        if (maxTimes != null) {
            builder.addQueryParameter("max-times", maxTimes.toString());
        }
        // Only a request that bypasses the cache gets cache=false; otherwise no cache parameter is
        // sent.
        if (!useCache) {
            builder.addQueryParameter("cache", "false");
        }
        return builder.build().toString();
    }

    @Override
    public TemplatedUrlBuilder buildTemplatedDataUrl(ProductInfo productInfo) {
        // Unlike the details and coverage builders, this one never returns null; the data URL is
        // read from the metadata without a check.
        return new FdsTemplatedUrlBuilder(productInfo.getMetaData().getDataUrl(), apiKey, lodOffset, productInfo);
    }

    @CheckForNull
    @Override
    public TemplatedUrlBuilder buildTemplatedDetailsUrl(ProductInfo productInfo) {
        String detailsUrl = productInfo.getMetaData().getDetailsUrl();
        return detailsUrl == null ? null : new FdsTemplatedUrlBuilder(detailsUrl, apiKey, lodOffset, productInfo);
    }

    @CheckForNull
    @Override
    public TemplatedUrlBuilder buildTemplatedCoverageUrl(ProductInfo productInfo) {
        String coverageUrl = productInfo.getMetaData().getCoverageUrl();
        return coverageUrl == null ? null : new FdsTemplatedUrlBuilder(coverageUrl, apiKey, lodOffset, productInfo);
    }
}
