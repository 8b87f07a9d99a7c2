package com.weather.pangea.render.choropleth;

import android.graphics.RectF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.ChoroplethConfigurable;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.choropleth.ChoroplethRegionBounds;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Draws a choropleth layer's regions of the three administration levels, styled by its boundary
 * rules, and finds those under a touch.
 */
public interface ChoroplethRenderer extends Renderer, ChoroplethConfigurable {

    /**
     * Replaces the regions drawn, one collection per administration level.
     */
    void setChoroplethRegions(Collection<ChoroplethRegion> level0, Collection<ChoroplethRegion> level1,
                              Collection<ChoroplethRegion> level2);

    /**
     * The first drawn region in the screen area, or null.
     */
    @CheckForNull
    ChoroplethRegion findChoroplethTouchedAt(RectF collisionRect);

    List<ChoroplethRegion> findChoroplethsAt(RectF collisionRect);

    /**
     * The bounds of the regions of the level that hold the point.
     */
    List<ChoroplethRegionBounds> findRegionBounds(LatLng latLng, AdministrationLevel level);
}
