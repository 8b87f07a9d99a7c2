/*
 * Meets the ChoroplethRenderer contract without drawing anything. Region and highlight calls are
 * ignored, and each lookup answers null or an empty list. Only the world view and the boundary
 * rules are stored, and their getters return them.
 */
package com.weather.pangea.render.choropleth;

import android.graphics.RectF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryRule;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.choropleth.ChoroplethRegionBounds;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.NoOpRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A choropleth renderer that draws nothing and so finds nothing; it keeps the settings it is
 * given, so a layer reads back what it set.
 */
public class NoOpChoroplethRenderer extends NoOpRenderer implements ChoroplethRenderer {

    /**
     * This is the value a layer reads back before it sets any world view.
     */
    private WorldView worldView = WorldView.UNITED_STATES;
    /**
     * Starts as an immutable empty list, so the getter does not return null before the first set.
     */
    private Collection<BoundaryRule> boundaryRules = Collections.emptyList();

    @Override
    public void setChoroplethRegions(Collection<ChoroplethRegion> level0, Collection<ChoroplethRegion> level1,
                                     Collection<ChoroplethRegion> level2) {
        // Do nothing.
    }

    @CheckForNull
    @Override
    public ChoroplethRegion findChoroplethTouchedAt(RectF collisionRect) {
        // Always null, since no regions are kept that could be touched.
        return null;
    }

    @Override
    public List<ChoroplethRegion> findChoroplethsAt(RectF collisionRect) {
        return Collections.emptyList();
    }

    @Override
    public List<ChoroplethRegionBounds> findRegionBounds(LatLng latLng, AdministrationLevel level) {
        return Collections.emptyList();
    }

    @Override
    public WorldView getWorldView() {
        return worldView;
    }

    @Override
    public void setWorldView(WorldView worldView) {
        this.worldView = worldView;
    }

    @Override
    public void setBoundaryRules(Collection<BoundaryRule> boundaryRules) {
        // The caller's collection itself is kept, not a copy, so the getter returns that same
        // object.
        this.boundaryRules = boundaryRules;
    }

    @Override
    public Collection<BoundaryRule> getBoundaryRules() {
        return boundaryRules;
    }

    /**
     * Ignored, so clearHighlights has nothing to undo.
     */
    @Override
    public void highlight(LatLng latLng, AdministrationLevel administrationLevel, BoundaryStyle boundaryStyle) {
        // Do nothing.
    }

    @Override
    public void clearHighlights() {
        // Do nothing.
    }
}
