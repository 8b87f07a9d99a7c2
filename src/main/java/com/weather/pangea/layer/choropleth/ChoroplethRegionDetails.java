/*
 * Bundles a ChoroplethRegion, a map of named counts and the region's bounds, the element type of
 * the list that ChoroplethLayer.inspect returns. All three are required non-null. The count map is
 * copied and wrapped unmodifiable, so later changes to the caller's map do not show here and
 * readers cannot alter it. Equality and hashing cover all three fields.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Stores information about a {@link ChoroplethRegion}, its bounds, aggregate count etc.
 */
public class ChoroplethRegionDetails {
    private final ChoroplethRegion region;
    private final Map<String, Number> targetCounts;
    private final LatLngBounds bounds;

    public ChoroplethRegionDetails(ChoroplethRegion region, Map<String, Number> targetCounts, LatLngBounds bounds) {
        this.region = Preconditions.checkNotNull(region, "region cannot be null");
        // Copy first, then wrap; wrapping alone would still reflect the caller's later edits
        // through the view.
        this.targetCounts = Collections.unmodifiableMap(new HashMap<>(Preconditions.checkNotNull(targetCounts, "targetCounts cannot be null")));
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null");
    }

    /**
     * @return The target specific counts for this choropleth.
     * */
    public Map<String, Number> getTargetCounts() {
        // The returned map is unmodifiable, so put or remove on it throws
        // UnsupportedOperationException.
        return targetCounts;
    }

    /**
     * @return The region described by this instance.
     * */
    public ChoroplethRegion getRegion() {
        return region;
    }

    /**
     * @return The bounds of this region.
     * */
    public LatLngBounds getBounds() {
        return bounds;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChoroplethRegionDetails that = (ChoroplethRegionDetails) o;

        if (!region.equals(that.region)) {
            return false;
        }

        // Entries compare with Number.equals, so an Integer 5 and a Long 5 under the same key make
        // two instances unequal.
        if (!targetCounts.equals(that.targetCounts)) {
            return false;
        }

        return bounds.equals(that.bounds);
    }

    @Override
    public int hashCode() {
        int result = region.hashCode();
        result = 31 * result + targetCounts.hashCode();
        result = 31 * result + bounds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ChoroplethRegionDetails{" +
                "region=" + region +
                ", targetCounts=" + targetCounts +
                ", bounds=" + bounds +
                '}';
    }
}
