/*
 * Collects a data URL, the deepest zoom level and the coverage bounds, then builds an anonymous
 * ProductMetaData over those values. Every other property keeps the interface defaults, such as
 * 256-pixel tiles and a minimum level of 0.
 */
package com.weather.pangea.model.product;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;

/**
 * Builds a ProductMetaData; it covers the world unless set.
 */
public class ProductMetaDataBuilder {

    private String dataUrl;

    /**
     * Defaults to 0, so when this setter is never called the built pyramid holds only level 0.
     */
    private int maximumLevelOfDetail;

    private LatLngBounds coverageBounds = LatLngBounds.WORLD;

    public ProductMetaDataBuilder setDataUrl(String dataUrl) {
        this.dataUrl = Preconditions.checkNotNull(dataUrl, "dataUrl cannot be null");
        return this;
    }

    public ProductMetaDataBuilder setMaximumLevelOfDetail(int maximumLevelOfDetail) {
        this.maximumLevelOfDetail = maximumLevelOfDetail;
        return this;
    }

    public ProductMetaDataBuilder setCoverageBounds(LatLngBounds coverageBounds) {
        this.coverageBounds = Preconditions.checkNotNull(coverageBounds, "coverageBounds cannot be null");
        return this;
    }

    public ProductMetaData build() {
        // The URL is the one required value, so calling build before setDataUrl fails here.
        final String url = Preconditions.checkNotNull(dataUrl, "dataUrl cannot be null");
        // Copying the fields into locals fixes the built object's values, so later setter calls on
        // this builder do not change it.
        final int maxLoD = maximumLevelOfDetail;
        final LatLngBounds bounds = coverageBounds;
        return new ProductMetaData() {
            @Override
            public String getDataUrl() {
                return url;
            }

            @Override
            public LatLngBounds getCoverageBounds() {
                return bounds;
            }

            @Override
            public int getMaximumLevelOfDetail() {
                return maxLoD;
            }
        };
    }
}
