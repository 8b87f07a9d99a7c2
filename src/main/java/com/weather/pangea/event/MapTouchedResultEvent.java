/*
 * Wraps what a tap hit, a MapTouchedResult, with the MapTouchEvent that caused it. Each getter
 * forwards the matching item from the result, or gives null when the result itself is null, so
 * callers can query any item directly.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.map.MapTouchedResult;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * What a tap on the map hit; every item is null when it hit nothing.
 */
public class MapTouchedResultEvent {

    @Nullable
    private final MapTouchedResult result;
    private final MapTouchEvent touchEvent;

    /**
     * The result may be null and is stored as is; touchEvent is passed through
     * Preconditions.checkNotNull.
     */
    public MapTouchedResultEvent(@Nullable MapTouchedResult result, MapTouchEvent touchEvent) {
        this.result = result;
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public MapTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @CheckForNull
    public Layer getOwningLayer() {
        return result == null ? null : result.getOwningLayer();
    }

    @CheckForNull
    public Overlay getOverlay() {
        return result == null ? null : result.getOverlay();
    }

    @CheckForNull
    public Feature getVector() {
        // Reads the result's vector getter, which is separate from the feature getter below even
        // though both return a Feature.
        return result == null ? null : result.getVector();
    }

    @CheckForNull
    public Feature getFeature() {
        return result == null ? null : result.getFeature();
    }

    @CheckForNull
    public ChoroplethRegion getChoroplethRegion() {
        return result == null ? null : result.getChoroplethRegion();
    }

    @CheckForNull
    public GeoImage getGeoImage() {
        return result == null ? null : result.getGeoImage();
    }
}
