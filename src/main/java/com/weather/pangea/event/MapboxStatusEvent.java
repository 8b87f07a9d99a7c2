package com.weather.pangea.event;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * The Mapbox map and its loaded style, or a null style while none is loaded. Posted sticky.
 */
public class MapboxStatusEvent {

    private final MapboxMap mapboxMap;
    @Nullable
    private final Style style;

    public MapboxStatusEvent(MapboxMap mapboxMap, @Nullable Style style) {
        this.mapboxMap = mapboxMap;
        this.style = style;
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    @CheckForNull
    public Style getStyle() {
        return style;
    }
}
