/*
 * Immutable pairing of a tile's request time with the product download units fetched for it. Value
 * equality lets identical units compare equal, and the list is exposed read-only.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * What a layer downloads for one of its tiles at one time: the primary product's unit first, then
 * the units of the products that support it, all at the primary's request time.
 */
public class TileDownloadUnit {
    private final RequestTime tileRequestTime;
    private final List<ProductDownloadUnit> productDownloadUnits;

    public TileDownloadUnit(RequestTime tileRequestTime, List<ProductDownloadUnit> productDownloadUnits) {
        this.tileRequestTime = Preconditions.checkNotNull(tileRequestTime, "tileRequestTime cannot be null");
        // Wraps the caller's list in an unmodifiable view rather than copying it, so later changes
        // the caller makes to that list still show through.
        this.productDownloadUnits = Collections.unmodifiableList(
                Preconditions.checkNotNull(productDownloadUnits, "productDownloadUnits cannot be null"));
    }

    public RequestTime getTileRequestTime() {
        return tileRequestTime;
    }

    public List<ProductDownloadUnit> getProductDownloadUnits() {
        return productDownloadUnits;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a TileDownloadUnit
        // even with the same fields.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        TileDownloadUnit that = (TileDownloadUnit) o;
        // List equality depends on order, so the same product units in a different order are not
        // equal.
        return tileRequestTime.equals(that.tileRequestTime) && productDownloadUnits.equals(that.productDownloadUnits);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal units always hash alike.
        return 31 * tileRequestTime.hashCode() + productDownloadUnits.hashCode();
    }

    @Override
    public String toString() {
        return "TileDownloadUnit{tileRequestTime=" + tileRequestTime + ", productDownloadUnits=" + productDownloadUnits + '}';
    }
}
