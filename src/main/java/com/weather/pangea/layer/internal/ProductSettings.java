/*
 * Holds the client's per-product choices: the product, a request-time filter, and optional
 * overrides for how far backward and forward a time stays valid. getValidBackward and
 * getValidForward resolve each window by preferring the override over the product metadata. equals
 * and hashCode cover all four fields, so equal settings match in collections.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.RequestTimesFilterer;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductMetaData;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Helper class that manages products settings specified by the clients
 * (product itself, time range filter, validity intervals overrides)
 */
public class ProductSettings {
    private final ProductIdentifier product;
    private final RequestTimesFilterer filter;
    /**
     * Null means no override; the window then comes from the metadata on each call.
     */
    @Nullable private final Long validBackwardOverride;
    @Nullable private final Long validForwardOverride;

    public ProductSettings(ProductIdentifier product,
                           RequestTimesFilterer filter,
                           @Nullable Long validBackwardOverride,
                           @Nullable Long validForwardOverride) {
        this.product = Preconditions.checkNotNull(product, "product cannot be null");
        this.filter = Preconditions.checkNotNull(filter, "filter cannot be null");
        this.validBackwardOverride = validBackwardOverride;
        this.validForwardOverride = validForwardOverride;
    }

    public ProductIdentifier getProduct() {
        return product;
    }

    public RequestTimesFilterer getFilter() {
        return filter;
    }

    @CheckForNull
    public Long getValidBackwardOverride() {
        return validBackwardOverride;
    }

    /**
     * Returns client provider override if provided, from product metadata otherwise
     */
    public long getValidBackward(ProductMetaData nullableProductMetaData) {
        // With no override the metadata must be non-null, since its value is read; with an
        // override the metadata is not touched. For example, an override of 600000 returns 600000
        // whatever the metadata says.
        return validBackwardOverride == null ? nullableProductMetaData.getValidBackward() : validBackwardOverride;
    }

    @CheckForNull
    public Long getValidForwardOverride() {
        return validForwardOverride;
    }

    /**
     * Returns client provider override if provided, from product metadata otherwise
     */
    public long getValidForward(ProductMetaData nullableProductMetaData) {
        // Same rule as getValidBackward, applied to the forward window.
        return validForwardOverride == null ? nullableProductMetaData.getValidForward() : validForwardOverride;
    }

    @Override
    public boolean equals(@Nullable Object that) {
        if (this == that)
            return true;
        if (that == null || getClass() != that.getClass())
            return false;
        ProductSettings settings = (ProductSettings) that;
        // The nullable overrides are compared null-safely: two nulls match, while a null and a
        // value do not.
        return product.equals(settings.product) &&
               filter.equals(settings.filter) &&
               (validBackwardOverride == null ? settings.validBackwardOverride == null
                                              : validBackwardOverride.equals(settings.validBackwardOverride)) &&
               (validForwardOverride == null ? settings.validForwardOverride == null
                                             : validForwardOverride.equals(settings.validForwardOverride));
    }

    @Override
    public int hashCode() {
        // Combines the four fields that equals compares using the standard 31 multiplier, with a
        // null override counting as 0, so equal settings hash alike.
        int result = product.hashCode();
        result = 31 * result + filter.hashCode();
        result = 31 * result + (validBackwardOverride != null ? validBackwardOverride.hashCode() : 0);
        result = 31 * result + (validForwardOverride != null ? validForwardOverride.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductSettings{" +
               "product=" + product +
               ", filter=" + filter +
               ", validBackwardOverride=" + validBackwardOverride +
               ", validForwardOverride=" + validForwardOverride +
               '}';
    }
}
