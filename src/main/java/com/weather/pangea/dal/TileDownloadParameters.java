/*
 * Value object for one tile download, pairing the tile coordinate with the product download unit
 * and the product info used to build its request. Equality and hashing use only the tile and the
 * unit, so these parameters work as set and map keys when removing repeated downloads.
 */
package com.weather.pangea.dal;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;

import javax.annotation.Nullable;

/**
 * One tile to download: the tile, the product and time it is for, and the product's info.
 */
public class TileDownloadParameters {

    private final Tile tile;
    private final ProductDownloadUnit productDownloadUnit;
    /**
     * Carried for building the request but left out of equals and hashCode, so two parameters that
     * differ only in info count as the same download.
     */
    private final ProductInfo productInfo;

    public TileDownloadParameters(Tile tile, ProductDownloadUnit productDownloadUnit, ProductInfo productInfo) {
        this.tile = Preconditions.checkNotNull(tile, "tile cannot be null");
        this.productDownloadUnit = Preconditions.checkNotNull(productDownloadUnit, "productDownloadUnit cannot be null");
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
    }

    public Tile getTile() {
        return tile;
    }

    public ProductDownloadUnit getProductDownloadUnit() {
        return productDownloadUnit;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public RequestTime getTileRequestTime() {
        // Delegates to the unit, so this time always matches the unit that equality compares.
        return productDownloadUnit.getRequestTime();
    }

    /**
     * Parameters for the same tile, product and time are equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof TileDownloadParameters)) {
            return false;
        }
        TileDownloadParameters that = (TileDownloadParameters) o;
        return tile.equals(that.tile) && productDownloadUnit.equals(that.productDownloadUnit);
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the same two fields that equals compares, keeping equal
        // parameters at equal hashes.
        return 31 * tile.hashCode() + productDownloadUnit.hashCode();
    }

    @Override
    public String toString() {
        return "TileDownloadParameters{" + tile + ", " + productDownloadUnit + '}';
    }
}
