package com.weather.pangea.layer.choropleth;

import com.weather.pangea.internal.Preconditions;

/**
 * Builder to create a {@link BoundaryRule}.
 */
public class BoundaryRuleBuilder {
    /**
     * Upper end of the default zoom range. It is also the top of the most detailed default rule.
     */
    static final double DEFAULT_MAX_ZOOM = 24.0;
    /**
     * Defaults give the range [0, 24], LEVEL_0, a default style and no exclusion.
     */
    private double minZoom;
    private double maxZoom = DEFAULT_MAX_ZOOM;
    private BoundaryStyle boundaryStyle = new BoundaryStyleBuilder().build();
    private AdministrationLevel administrationLevel = AdministrationLevel.LEVEL_0;
    private boolean excludeWithChildren;

    /**
     * Gets the {@link BoundaryStyle} for this {@link BoundaryRule}.
     */
    public BoundaryStyle getBoundaryStyle() {
        return boundaryStyle;
    }

    /**
     * Sets the {@link BoundaryStyle} to use for the specified administration level
     * defined by {@link #setAdministrationLevel(AdministrationLevel)}.
     */
    public BoundaryRuleBuilder setBoundaryStyle(BoundaryStyle boundaryStyle) {
        this.boundaryStyle = Preconditions.checkNotNull(boundaryStyle, "boundaryStyle cannot be null");
        return this;
    }

    /**
     * The AdministrationLevel for this set of regions and style.
     */
    public AdministrationLevel getAdministrationLevel() {
        return administrationLevel;
    }

    /**
     * Sets the {@link AdministrationLevel} for the regions that will display the style defined by this rule.
     */
    public BoundaryRuleBuilder setAdministrationLevel(AdministrationLevel administrationLevel) {
        this.administrationLevel = Preconditions.checkNotNull(administrationLevel, "administrationLevel cannot be null");
        return this;
    }

    /**
     * Sets zoom range for which the {@link BoundaryStyle} should be applied to the administration level.
     *
     * @param minZoom the minimum zoom this {@link BoundaryStyle} applies to an {@link AdministrationLevel},
     *                must be less than {@code maxZoom}
     * @param maxZoom the maximum zoom this {@link BoundaryStyle} applies to an {@link AdministrationLevel},
     *                must be greater than {@code minZoom}
     * @throws IllegalArgumentException if {@code minZoom} has value greater than or equal to {@code maxZoom}
     * @throws IllegalArgumentException if either zoom level is negative
     */
    public BoundaryRuleBuilder modifyZoomRange(double minZoom, double maxZoom) {
        // Equal bounds are rejected, e.g. (3, 3), so every range has nonzero width. A NaN in
        // either argument also fails here, since any comparison with NaN is false.
        Preconditions.checkArgument(minZoom < maxZoom, "minZoom must be less than maxZoom");
        // Only minZoom is checked for sign. With minZoom >= 0 and minZoom < maxZoom, maxZoom is
        // always positive.
        Preconditions.checkArgument(minZoom >= 0, "zooms cannot be negative");
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        return this;
    }

    /**
     * Gets the minimum zoom of the zoom range that the {@link AdministrationLevel} of the {@link #getBoundaryStyle()}
     * will display. @see #modifyZoomRange(double, double)
     */
    public double getMinZoom() {
        return minZoom;
    }

    /**
     * Gets the maximum zoom of the zoom range that the {@link AdministrationLevel} of the {@link #getBoundaryStyle()}
     * will display. @see #modifyZoomRange(double, double)
     */
    public double getMaxZoom() {
        return maxZoom;
    }

    /**
     * Whether to exclude this rule from being applied if another rule covers the zoom range and specifies
     * a more detailed administration level.
     */
    public boolean isExcludeWithChildren() {
        return excludeWithChildren;
    }

    /**
     * Controls whether to exclude this rule from being applied if another rule covers the zoom range and specifies
     * a more detailed administration level.
     */
    public BoundaryRuleBuilder setExcludeWithChildren(boolean excludeWithChildren) {
        this.excludeWithChildren = excludeWithChildren;
        return this;
    }

    /**
     * Builds the {@link BoundaryRule}.
     */
    public BoundaryRule build() {
        // Each call builds a new rule from the current fields, so one builder can produce several
        // rules.
        return new BoundaryRule(this);
    }
}
