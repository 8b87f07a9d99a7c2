package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A request for the coverage of a product at a time. Requests for the same product and time are
 * equal, so a cache can hold one coverage for them.
 */
public class CoverageRequest {

    private final ProductInfo productInfo;
    private final ProductDownloadUnit downloadUnit;

    public CoverageRequest(ProductInfo productInfo, ProductDownloadUnit downloadUnit) {
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        this.downloadUnit = Preconditions.checkNotNull(downloadUnit, "downloadUnit cannot be null");
    }

    public ProductIdentifier getProductIdentifier() {
        return downloadUnit.getProduct();
    }

    public RequestTime getRequestTime() {
        return downloadUnit.getRequestTime();
    }

    /**
     * @return the coverage URL at the request time, or null if the product has no coverage URL
     */
    @CheckForNull
    public String getCoverageUrl(UrlBuilder urlBuilder) {
        TemplatedUrlBuilder builder = urlBuilder.buildTemplatedCoverageUrl(productInfo);
        return builder == null ? null : builder.setRequestTime(getRequestTime()).build();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof CoverageRequest && downloadUnit.equals(((CoverageRequest) o).downloadUnit);
    }

    @Override
    public int hashCode() {
        return downloadUnit.hashCode();
    }
}
