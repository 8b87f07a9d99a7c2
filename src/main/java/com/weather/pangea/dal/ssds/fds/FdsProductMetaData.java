/*
 * Holds the immutable description of one FDS product that tile requests are built from:
 * subdomains, level-of-detail pyramid, URLs, default validity and coverage bounds. Instances come
 * only from FdsProductMetaDataBuilder.build, which requires both URLs, and the constructor copies
 * everything out of the builder. Tile size, refresh interval and backward validity are fixed
 * constants rather than per-product data. equals and hashCode cover all six per-product fields.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class FdsProductMetaData implements ProductMetaData {
    /**
     * Matches the "tile-size" query parameter that FdsTemplatedUrlBuilder adds to every parseable
     * URL.
     */
    private static final int TILE_WIDTH = 512;

    private static final int TILE_HEIGHT = 512;

    /**
     * Features are refreshed every minute.
     */
    private static final long REFRESH_TIME_MILLISECONDS = TimeUnit.MINUTES.toMillis(1l);

    /**
     * Level of Detail values that this product has been generated at
     */
    private final List<Integer> pyramid;

    private final List<String> subdomains;

    /**
     * The default time (in milliseconds) that a feature is valid for, when the individual feature
     * doesn't have its own specific validity
     */
    private final long defaultValidity;

    /**
     * Geographic bounds within which the data is available
     */
    private final LatLngBounds coverageBounds;

    private final String dataUrl;

    private final String detailsUrl;

    FdsProductMetaData(FdsProductMetaDataBuilder builder) {
        // The builder hands back a fresh copy, so sorting it here never changes the builder's own
        // list.
        List<Integer> modifiablePyramid = builder.getPyramid();

        //sort in ascending order:
        Collections.sort(modifiablePyramid);

        // The pyramid is kept sorted ascending, so the minimum and maximum level of detail are its
        // first and last entries.
        this.pyramid = Collections.unmodifiableList(modifiablePyramid);
        this.subdomains = Collections.unmodifiableList(builder.getSubdomains());
        this.defaultValidity = builder.getDefaultValidity();
        this.coverageBounds = builder.getCoverageBounds();
        this.dataUrl = builder.getDataUrl();
        this.detailsUrl = builder.getDetailsUrl();
    }

    @Nonnull
    @Override
    public String getDetailsUrl() {
        return detailsUrl;
    }

    @Override
    public LatLngBounds getCoverageBounds() {
        return coverageBounds;
    }

    @Override
    public String getDataUrl() {
        return dataUrl;
    }

    @CheckForNull
    @Override
    public String getCoverageUrl() {
        // FDS products have no separate coverage URL, so this is always null.
        return null;
    }

    @Override
    public long getValidForward() {
        // This is -1 when the catalogue gave no default validity.
        return this.defaultValidity;
    }

    @Override
    public long getValidBackward() {
        // Features are never treated as valid before their own time.
        return 0L;
    }

    @Override
    public long getRefreshTimeMs() {
        return REFRESH_TIME_MILLISECONDS;
    }

    @Override
    public int getTileHeight() {
        return TILE_HEIGHT;
    }

    @Override
    public int getTileWidth() {
        return TILE_WIDTH;
    }

    @Override
    public int getMinimumLevelOfDetail() {
        // Example: a pyramid given as [5, 2, 8] is stored as [2, 5, 8], so the minimum is 2 and
        // the maximum is 8. An empty pyramid reports 0 for both.
        return pyramid.isEmpty() ? 0 : pyramid.get(0);
    }

    @Override
    public int getMaximumLevelOfDetail() {
        return pyramid.isEmpty() ? 0 : pyramid.get(pyramid.size() - 1);
    }

    @Override
    public List<Integer> getPyramid() {
        return pyramid;
    }

    List<String> getSubdomains() {
        return subdomains;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FdsProductMetaData that = (FdsProductMetaData) o;

        // Equality uses every per-product field. The fixed tile size and refresh time are
        // constants, so they cannot differ.
        return defaultValidity == that.defaultValidity
                && subdomains.equals(that.subdomains)
                && pyramid.equals(that.pyramid)
                && detailsUrl.equals(that.detailsUrl)
                && coverageBounds.equals(that.coverageBounds)
                && dataUrl.equals(that.dataUrl);

    }

    @Override
    public int hashCode() {
        int result = subdomains.hashCode();
        result = 31 * result + pyramid.hashCode();
        result = 31 * result + detailsUrl.hashCode();
        result = 31 * result + dataUrl.hashCode();
        result = 31 * result + coverageBounds.hashCode();
        // Folds the 64-bit validity into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (defaultValidity ^ (defaultValidity >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FdsProductMetaData{" +
                "subdomains=" + subdomains +
                ", pyramid=" + pyramid +
                ", detailsUrl='" + detailsUrl + '\'' +
                ", dataUrl='" + dataUrl + '\'' +
                ", defaultValidity=" + defaultValidity +
                ", coverageBounds=" + coverageBounds +
                '}';
    }
}
