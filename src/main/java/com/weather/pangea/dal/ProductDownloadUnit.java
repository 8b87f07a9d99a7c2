/*
 * Immutable pair of a product identifier and a RequestTime, both checked non-null in the
 * constructor. The pair is compared by value, so it can serve as a key in maps and sets.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;

import javax.annotation.Nullable;

/**
 * Class to abstract the idea of a single unit of download for a product, so a product and a
 * {@link RequestTime}.
 */
public class ProductDownloadUnit {
    private final ProductIdentifier product;
    private final RequestTime requestTime;

    public ProductDownloadUnit(ProductIdentifier product, RequestTime requestTime) {
        this.product = Preconditions.checkNotNull(product, "product cannot be null");
        this.requestTime = Preconditions.checkNotNull(requestTime, "requestTime cannot be null");
    }

    public ProductIdentifier getProduct() {
        return product;
    }

    public RequestTime getRequestTime() {
        return requestTime;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProductDownloadUnit that = (ProductDownloadUnit) o;

        // Two units are equal only when both the product and the request time are equal.
        if (!product.equals(that.product)) {
            return false;
        }
        return requestTime.equals(that.requestTime);
    }

    @Override
    public int hashCode() {
        // Combines both hashes as 31 * product hash + time hash, matching equals so that equal
        // units hash alike.
        int result = product.hashCode();
        result = 31 * result + requestTime.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProductDownloadUnit{" +
                "product=" + product +
                ", requestTime=" + requestTime +
                '}';
    }
}
