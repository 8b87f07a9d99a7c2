/*
 * Defines a choropleth layer whose boundary rules, region lookups, highlighting and world view are
 * forwarded to the ChoroplethRenderer from getRenderer. Implementers supply only the renderer,
 * clickability, the count property and inspect. Touch lookup is gated by isClickable, while the
 * multi-region lookup is not.
 */
package com.weather.pangea.layer.choropleth;

import android.graphics.RectF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A choropleth features {@link Layer}.
 */
public interface ChoroplethLayer extends Layer, ChoroplethConfigurable, ChoroplethFinder {

    /**
     * Gets the current boundary rules.
     *
     * @return The boundary rules in use.
     */
    @Override
    default Collection<BoundaryRule> getBoundaryRules() {
        return getRenderer().getBoundaryRules();
    }

    /**
     * Sets the boundary rules used by this layer.
     *
     * @param boundaryRules The boundary rules to use with this layer.
     */
    @Override
    default void setBoundaryRules(Collection<BoundaryRule> boundaryRules) {
        getRenderer().setBoundaryRules(boundaryRules);
    }

    @Override
    @CheckForNull
    default ChoroplethRegion findChoroplethTouchedAt(RectF point) {
        // A non-clickable layer reports no touched region even when the renderer would find one;
        // findChoroplethsAt below queries the renderer without this check.
        return isClickable() ? getRenderer().findChoroplethTouchedAt(point) : null;
    }

    @Override
    default List<ChoroplethRegion> findChoroplethsAt(RectF point) {
        return getRenderer().findChoroplethsAt(point);
    }

    @Override
    default void highlight(LatLng latLng, AdministrationLevel level, BoundaryStyle boundaryStyle) {
        getRenderer().highlight(latLng, level, boundaryStyle);
    }

    @Override
    default void clearHighlights() {
        getRenderer().clearHighlights();
    }

    @Override
    default WorldView getWorldView() {
        return getRenderer().getWorldView();
    }

    @Override
    default void setWorldView(WorldView worldView) {
        getRenderer().setWorldView(worldView);
    }

    boolean isClickable();

    void setCountProperty(String countProperty);

    List<ChoroplethRegionDetails> inspect(LatLng point, List<String> targetPropertyGroup, AdministrationLevel requestedLevel);

    /**
     * Narrowed to ChoroplethRenderer so the default methods above can call choropleth-specific
     * renderer methods without a cast.
     */
    @Override
    ChoroplethRenderer getRenderer();
}
