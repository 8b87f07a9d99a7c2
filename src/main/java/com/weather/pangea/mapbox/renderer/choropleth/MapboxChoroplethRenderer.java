/*
 * Draws choropleth regions on a Mapbox map by passing region lists, highlights, opacity and the
 * world view's country code to a ChoroplethLayers instance. That instance only exists once a
 * sticky MapboxStatusEvent delivers a style, so until then every setter just stores its value and
 * styleLayers does nothing. When the style arrives, the stored boundary rules and regions are
 * applied in one pass. A map from feature id to region, rebuilt on each setChoroplethRegions call,
 * turns the ids returned by hit tests into ChoroplethRegion objects. initialize must run before
 * any status event can be handled, since it registers with the event bus and supplies the Context
 * used to build layers.
 */
package com.weather.pangea.mapbox.renderer.choropleth;

import android.content.Context;
import android.graphics.RectF;

import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryRule;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.choropleth.ChoroplethRegionBounds;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.mapbox.v1.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupHolder;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * An implementation of {@link ChoroplethRenderer} backed by Mapbox
 */
public class MapboxChoroplethRenderer implements ChoroplethRenderer, LayerGroupHolder {

    /**
     * Holds the choropleth layers; show, hide and destroy act on it, and it is cleared and
     * refilled when boundary rules change with layers present.
     */
    private final LayerGroup layerGroup = new LayerGroup();
    /**
     * Highlight style per region feature id; entries build up across highlight calls until
     * clearHighlights empties the map.
     */
    private final Map<String, BoundaryStyle> highlights = new HashMap<>();
    private final SymbolCache symbolCache = new SymbolCache();

    private Context context;
    private EventBus eventBus;

    private WorldView worldView = WorldView.UNITED_STATES;
    private Collection<BoundaryRule> boundaryRules = Collections.emptyList();

    private final String boundaryApiKey;
    private final MapboxFactory mapboxFactory;

    private boolean visible = true;
    private float opacity = 1f;

    /**
     * Null until the first style event; each method that needs it checks first and falls back to
     * doing nothing or returning an empty result.
     */
    @Nullable private ChoroplethLayers choroplethLayers;
    private Collection<ChoroplethRegion> level0Regions = Collections.emptyList();
    private Collection<ChoroplethRegion> level1Regions = Collections.emptyList();
    private Collection<ChoroplethRegion> level2Regions = Collections.emptyList();
    /**
     * Feature id to region across all three levels; when an id appears at more than one level the
     * later put wins, so level 2 overrides level 1, which overrides level 0.
     */
    private final Map<String, ChoroplethRegion> regionIdMap = new HashMap<>();

    MapboxChoroplethRenderer(String boundaryApiKey, MapboxFactory mapboxFactory) {
        this.boundaryApiKey = boundaryApiKey;
        this.mapboxFactory = mapboxFactory;
    }

    public MapboxChoroplethRenderer(String boundaryApiKey) {
        this(Preconditions.checkNotNull(boundaryApiKey, "boundaryApiKey cannot be null"), new MapboxFactory());
    }

    @Override
    public void setChoroplethRegions(Collection<ChoroplethRegion> level0, Collection<ChoroplethRegion> level1, Collection<ChoroplethRegion> level2) {
        // Copies keep later changes to the caller's collections from reaching the layers.
        level0Regions = Collections.unmodifiableList(new ArrayList<>(level0));
        level1Regions = Collections.unmodifiableList(new ArrayList<>(level1));
        level2Regions = Collections.unmodifiableList(new ArrayList<>(level2));
        // Cleared first so regions dropped from the new lists can no longer be returned by the
        // touch lookups.
        regionIdMap.clear();
        addRegionsToIdMap(level0Regions);
        addRegionsToIdMap(level1Regions);
        addRegionsToIdMap(level2Regions);
        styleLayers();
    }

    private void addRegionsToIdMap(Iterable<ChoroplethRegion> regions) {
        for (ChoroplethRegion region : regions) {
            regionIdMap.put(region.getRegionFeatureId(), region);
        }
    }

    @Override
    public Collection<BoundaryRule> getBoundaryRules() {
        return boundaryRules;
    }

    @Override
    public void setBoundaryRules(Collection<BoundaryRule> boundaryRules) {
        // The rules are stored even without layers so the next style event can apply them.
        this.boundaryRules = Collections.unmodifiableList(new ArrayList<>(boundaryRules));
        if (choroplethLayers != null) {
            // Existing children are removed before the layers for the new rules are added, then
            // styleLayers reapplies regions, opacity, highlights and world view to them.
            layerGroup.clearChildren();
            choroplethLayers.setBoundaryRules(boundaryRules);
            choroplethLayers.addToLayerGroup(layerGroup);
            styleLayers();
        }
    }

    @Override
    public void update(LatLngBounds bounds, int zoom) {
        // No tiles to update.
    }

    @Override
    public void highlight(LatLng latLng, AdministrationLevel level, BoundaryStyle style) {
        if (choroplethLayers != null) {
            List<ChoroplethRegionBounds> regions = choroplethLayers.getRegionsAt(latLng, level);
            // No region at the point leaves the highlight map untouched and skips the restyle.
            if (regions.isEmpty()) {
                return;
            }
            // Every region found at the point, possibly several, gets the same style; an existing
            // entry for the same id is replaced.
            for (ChoroplethRegionBounds region : regions) {
                highlights.put(region.getRegionFeatureId(), style);
            }
            styleLayers();
        }
    }

    @Override
    public void clearHighlights() {
        highlights.clear();
        styleLayers();
    }

    @Override
    public WorldView getWorldView() {
        return worldView;
    }

    @Override
    public void setWorldView(WorldView worldView) {
        // Null is rejected before storing because styleLayers reads the country code from this
        // value.
        this.worldView = Preconditions.checkNotNull(worldView, "worldView cannot be null");
        styleLayers();
    }

    @Override
    public @CheckForNull ChoroplethRegion findChoroplethTouchedAt(RectF collisionRect) {
        if (choroplethLayers == null) {
            return null;
        }
        // Ids with no entry in regionIdMap are skipped, so the result is the first id, in the
        // order ChoroplethLayers returns them, that maps to a known region, or null if none does.
        Collection<String> ids = choroplethLayers.getRegionsTouchedAt(collisionRect);
        for (String id : ids) {
            ChoroplethRegion region = regionIdMap.get(id);
            if (region != null) {
                return region;
            }
        }
        return null;
    }

    @Override
    public List<ChoroplethRegion> findChoroplethsAt(RectF collisionRect) {
        if (choroplethLayers == null) {
            return Collections.emptyList();
        } else {
            Collection<String> ids = choroplethLayers.getRegionsTouchedAt(collisionRect);
            // Sized for the case where every id maps to a region; unknown ids are dropped.
            List<ChoroplethRegion> regions = new ArrayList<>(ids.size());
            for (String id : ids) {
                ChoroplethRegion region = regionIdMap.get(id);
                if (region != null) {
                    regions.add(region);
                }
            }
            return regions;
        }
    }

    @Override
    public List<ChoroplethRegionBounds> findRegionBounds(LatLng latLng, AdministrationLevel level) {
        if (choroplethLayers == null) {
            return Collections.emptyList();
        } else {
            return choroplethLayers.getRegionsAt(latLng, level);
        }
    }

    @Override
    public void initialize(PangeaConfig config) {
        // The context is stored before registering because registering a sticky subscriber can
        // deliver the last status event at once, and that handler builds layers with this context.
        context = config.getApplicationContext();
        eventBus = config.getEventBus();
        eventBus.register(this);
    }

    @Override
    public void destroy() {
        // Unregistering first stops further status events from rebuilding layers during teardown.
        eventBus.unregister(this);
        layerGroup.remove();
        if (choroplethLayers != null) {
            choroplethLayers.destroy();
        }
        symbolCache.destroy();
    }

    @Override
    public void show() {
        visible = true;
        layerGroup.show();
    }

    @Override
    public void hide() {
        visible = false;
        layerGroup.hide();
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setOpacity(float opacity) {
        // NaN fails both comparisons and is rejected.
        Preconditions.checkArgument(opacity >= 0f && opacity <= 1f, "opacity must be in range [0.0, 1.0]");
        this.opacity = opacity;
        styleLayers();
    }

    @Override
    public float getOpacity() {
        return opacity;
    }

    @Override
    public LayerGroup getLayerGroup() {
        return layerGroup;
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onMapboxStateChange(MapboxStatusEvent status) {
        Style style = status.getStyle();
        // The existing ChoroplethLayers reference stays assigned here, so queries keep going to it
        // until a new style replaces it.
        if (style == null) {
            // Style has gone away. Remember we're invalid and reset the symbol cache.
            layerGroup.invalidate();
            symbolCache.reset();
        } else {
            // We have a new style. Create layers!
            choroplethLayers = new ChoroplethLayers(status.getMapboxMap(), style, context, symbolCache, mapboxFactory, boundaryApiKey);
            choroplethLayers.setBoundaryRules(boundaryRules);
            choroplethLayers.addToLayerGroup(layerGroup);
            styleLayers();
        }
    }

    /**
     * Shared restyle used by the setters; it sends the full current state each time, not just the
     * changed value.
     */
    private void styleLayers() {
        if (choroplethLayers != null) {
            choroplethLayers.styleLayers(level0Regions, level1Regions, level2Regions, opacity, highlights, worldView.getIso3166Alpha2Code());
        }
    }
}
