/*
 * Keeps the layer's current features and count property. On every change it rebuilds regions for
 * all three administration levels, pushes them to the renderer and indexes them by id. Point
 * inspection asks the renderer which region bounds lie under a point, then pairs each with its
 * indexed region and per-property totals. Touch streams come from a touch-result stream that must
 * be set through setMapTouchResultEventStream before either getter is called.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckReturnValue;

class ChoroplethFeatureHandler {

    private final ChoroplethConverter converter = new ChoroplethConverter();
    /**
     * Maps region ids to regions across all three levels. It is rebuilt on each render and stays
     * empty until the first setFeatures or setCountProperty call.
     */
    private final Map<String, ChoroplethRegion> regionIdMap = new HashMap<>();
    private final ChoroplethRenderer renderer;

    private Collection<Feature> features = Collections.emptyList();
    private MapTouchResultEventStream mapTouchResultEventStream;

    private String countProperty;

    ChoroplethFeatureHandler(ChoroplethRenderer renderer, String countProperty) {
        this.renderer = renderer;
        this.countProperty = countProperty;
    }

    void setMapTouchResultEventStream(MapTouchResultEventStream mapTouchResultEventStream) {
        this.mapTouchResultEventStream = mapTouchResultEventStream;
    }

    /**
     * Gets the stream of when a {@link ChoroplethLayer} is being touched.
     */
    @CheckReturnValue
    Observable<ChoroplethTouchedEvent> getChoroplethTouchStream() {
        // Touch results that hit no choropleth region are dropped before being wrapped.
        return mapTouchResultEventStream
                            .getTouchStream()
                            .filter(event -> event.getChoroplethRegion() != null)
                            .map(event -> new ChoroplethTouchedEvent(event.getChoroplethRegion(), event.getTouchEvent()));
    }

    /**
     * Gets the stream of when a {@link ChoroplethLayer} is being long touched.
     */
    @CheckReturnValue
    Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream() {
        return mapTouchResultEventStream
                            .getLongTouchStream()
                            .filter(event -> event.getChoroplethRegion() != null)
                            .map(event -> new ChoroplethLongTouchedEvent(event.getChoroplethRegion(), event.getTouchEvent()));
    }

    /**
     * Inspects the choropleth regions for a particular administration level
     * and property names at a point on the map.
     *
     * @param mapPos the point to query the properties for
     * @param countProperties the property names to be reported
     * @param administrationLevel the administration level of the regions to inspect
     * @return the details of each region at {@code mapPos}, with aggregate counts
     * for the properties that were found
     */
    List<ChoroplethRegionDetails> inspect(LatLng mapPos, Collection<String> countProperties, AdministrationLevel administrationLevel) {
        return CollectionUtils.mapList(renderer.findRegionBounds(mapPos, administrationLevel), regionBounds -> {
            String regionFeatureId = regionBounds.getRegionFeatureId();
            // An id the renderer reports but the last render did not produce gets a placeholder
            // region with no features, count 0 and hasCount false, so every bound still yields a
            // details entry.
            ChoroplethRegion choroplethRegion = ChoroplethFeatureHandler.this.regionIdMap.get(regionFeatureId);
            if (choroplethRegion == null) {
                choroplethRegion = new ChoroplethRegion(regionFeatureId, Collections.emptyList(), 0, false, Collections.emptyList());
            }

            // Totals are summed over the region's own features, not its sub-features, for any
            // requested name regardless of countProperty. Names with no numeric value are left
            // out, so asking for "pop" and "area" where only "pop" exists gives a one-entry map.
            Map<String, Number> countValues = new HashMap<>(countProperties.size());
            for (String property : countProperties) {
                Number aggregateCount = ChoroplethFeatureHandler.this.converter.getAggregateCount(choroplethRegion.getFeatures(), property);
                if (aggregateCount != null) {
                    countValues.put(property, aggregateCount);
                }
            }
            return new ChoroplethRegionDetails(choroplethRegion, countValues, regionBounds.getBounds());
        });
    }

    void setFeatures(Collection<Feature> in) {
        // Copied so that later changes to the caller's collection do not reach the stored
        // features.
        features = Collections.unmodifiableList(new ArrayList<>(in));
        renderFeatures();
    }

    void setCountProperty(String property) {
        countProperty = property;
        renderFeatures();
    }

    private void renderFeatures() {
        Collection<ChoroplethRegion> regions0 = converter.createRegions(features, AdministrationLevel.LEVEL_0, countProperty);
        Collection<ChoroplethRegion> regions1 = converter.createRegions(features, AdministrationLevel.LEVEL_1, countProperty);
        Collection<ChoroplethRegion> regions2 = converter.createRegions(features, AdministrationLevel.LEVEL_2, countProperty);
        // Cleared first so ids from an earlier feature set do not survive. Levels are added in
        // order 0, 1, 2, so a finer region with the same id as a coarser one replaces it.
        regionIdMap.clear();
        addRegionsToIdMap(regions0);
        addRegionsToIdMap(regions1);
        addRegionsToIdMap(regions2);
        renderer.setChoroplethRegions(regions0, regions1, regions2);
    }

    private void addRegionsToIdMap(Iterable<ChoroplethRegion> choroplethRegions) {
        for (ChoroplethRegion choroplethRegion : choroplethRegions) {
            regionIdMap.put(choroplethRegion.getRegionFeatureId(), choroplethRegion);
        }
    }
}
