/*
 * Immutable pair of a region feature id and its LatLngBounds, both required non-null, with value
 * equality over both fields.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

/**
 * Holds the feature id of a {@link ChoroplethRegion} and the bounds associated with it.
 */
public class ChoroplethRegionBounds {
    private final String regionFeatureId;
    private final LatLngBounds bounds;

    public ChoroplethRegionBounds(String regionFeatureId, LatLngBounds bounds) {
        // A null id or bounds fails here, so equals and hashCode can dereference both fields
        // without null checks.
        this.regionFeatureId = Preconditions.checkNotNull(regionFeatureId, "regionFeatureId cannot be null");
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null");
    }

    public String getRegionFeatureId() {
        return regionFeatureId;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChoroplethRegionBounds that = (ChoroplethRegionBounds) o;

        if (!regionFeatureId.equals(that.regionFeatureId)) {
            return false;
        }
        return bounds.equals(that.bounds);
    }

    @Override
    public int hashCode() {
        int result = regionFeatureId.hashCode();
        // Standard 31-multiplier combination, consistent with equals because it uses exactly the
        // two fields equals compares.
        result = 31 * result + bounds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ChoroplethRegionInfo{" +
                "regionFeatureId='" + regionFeatureId + '\'' +
                ", bounds=" + bounds +
                '}';
    }
}
