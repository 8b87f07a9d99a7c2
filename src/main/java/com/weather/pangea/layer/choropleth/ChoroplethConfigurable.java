package com.weather.pangea.layer.choropleth;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.map.WorldView;

import java.util.Collection;

/**
 * Styling and highlight methods of a choropleth layer. The layer builder calls setBoundaryRules
 * and setWorldView once after building, so any later call here replaces the builder's values.
 */
public interface ChoroplethConfigurable {
    /**
     * Gets the map region for this choropleth.
     */
    WorldView getWorldView();

    /**
     * Sets the map region for this choropleth.
     */
    void setWorldView(WorldView worldView);

    /**
     * Defines how the choropleth layer will look at different levels of detail, depicted by {@code boundaryRules}.
     */
    void setBoundaryRules(Collection<BoundaryRule> boundaryRules);

    /**
     * Gets the immutable collection of {@link BoundaryRule}s that show boundaries at variable levels of detail.
     */
    Collection<BoundaryRule> getBoundaryRules();

    /**
     * Highlights a region with the specified administration level at a point on the map, using the style passed in.
     * <p>
     * The point is tested against the current regions on the map for that administration level; if the point is in a
     * region, that region will be drawn with the passed-in style.
     *
     * @param latLng                apply the {@code boundaryStyle} to the region of the map containing {@code latLng},
     *                              if it is covered by the layer's geography, otherwise this call has no effect
     * @param administrationLevel   a {@link AdministrationLevel} for  the boundary of the region to highlight
     * @param boundaryStyle         a {@link BoundaryStyle} to define the region's outline on the map
     */
    void highlight(LatLng latLng, AdministrationLevel administrationLevel, BoundaryStyle boundaryStyle);

    /**
     * Clears all highlighted regions that have been defined by calls to {@link #highlight(LatLng, AdministrationLevel, BoundaryStyle)}.
     */
    void clearHighlights();
}
