package com.weather.pangea.layer.choropleth;

import javax.annotation.Nullable;

/**
 * Represents rules about when a particular style ({@link BoundaryStyle}) should be applied to a
 * particular administration level ({@link AdministrationLevel}) when the map is at a particular zoom level.
 * <p>
 * A <em>zoom range</em> represents the minimum and maximum zoom levels for the rule. The minimum zoom must be less
 * than the maximum.
 * <p>
 * It is also possible to mark a rule as {@code excludeWithChildren}.
 */
public class BoundaryRule {
    private final double minZoom;
    private final double maxZoom;
    private final BoundaryStyle boundaryStyle;
    private final AdministrationLevel administrationLevel;
    private final boolean excludeWithChildren;

    /**
     * No checks here. Values are taken as already validated by BoundaryRuleBuilder, whose
     * modifyZoomRange keeps 0 <= minZoom < maxZoom.
     */
    BoundaryRule(BoundaryRuleBuilder builder) {
        this.minZoom = builder.getMinZoom();
        this.maxZoom = builder.getMaxZoom();
        this.boundaryStyle = builder.getBoundaryStyle();
        this.administrationLevel = builder.getAdministrationLevel();
        this.excludeWithChildren = builder.isExcludeWithChildren();
    }

    /**
     * Returns the minimum zoom level for which this {@link BoundaryRule}'s {@link BoundaryStyle} applies to the
     * {@link #getAdministrationLevel()}.
     */
    public double getMinZoom() {
        return minZoom;
    }

    /**
     * Returns the maximum zoom level for which this {@link BoundaryRule}'s {@link BoundaryStyle} applies to the
     * {@link #getAdministrationLevel()}.
     */
    public double getMaxZoom() {
        return maxZoom;
    }

    /**
     * Returns the {@link BoundaryStyle} that this {@link BoundaryRule} defines for
     * the {@link #getAdministrationLevel()}.
     */
    public BoundaryStyle getBoundaryStyle() {
        return boundaryStyle;
    }

    /**
     * Returns the {@link AdministrationLevel} that defines the boundaries to use the {@link #getBoundaryStyle()}
     * for when the map is within the zoom range.
     */
    public AdministrationLevel getAdministrationLevel() {
        return administrationLevel;
    }

    /**
     * Whether to exclude this rule from being applied if another rule covers the zoom range and specifies
     * a more detailed administration level.
     */
    public boolean isExcludeWithChildren() {
        return excludeWithChildren;
    }

    /**
     * Returns a copy of this {@link BoundaryRule} as a {@link BoundaryRuleBuilder}.
     */
    public BoundaryRuleBuilder newBuilder() {
        // Going through modifyZoomRange re-runs the range checks; values taken from a built rule
        // always pass them.
        return new BoundaryRuleBuilder()
            .modifyZoomRange(minZoom, maxZoom)
            .setBoundaryStyle(boundaryStyle)
            .setAdministrationLevel(administrationLevel)
            .setExcludeWithChildren(excludeWithChildren);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BoundaryRule that = (BoundaryRule) o;

        if (excludeWithChildren != that.excludeWithChildren) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.minZoom, minZoom) != 0) {
            return false;
        }
        if (Double.compare(that.maxZoom, maxZoom) != 0) {
            return false;
        }
        // boundaryStyle is never null for a built rule, because the builder's default is a built
        // style and setBoundaryStyle rejects null.
        if (!boundaryStyle.equals(that.boundaryStyle)) {
            return false;
        }
        return administrationLevel == that.administrationLevel;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (excludeWithChildren ? 1 : 0);
        // Folding the 64-bit pattern into 32 bits agrees with the Double.compare equality above,
        // so equal rules always share a hash code.
        temp = Double.doubleToLongBits(minZoom);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maxZoom);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + boundaryStyle.hashCode();
        result = 31 * result + administrationLevel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BoundaryRule{" +
               "excludeWithChildren=" + excludeWithChildren +
               ", minZoom=" + minZoom +
               ", maxZoom=" + maxZoom +
               ", boundaryStyle=" + boundaryStyle +
               ", administrationLevel=" + administrationLevel +
               '}';
    }
}
