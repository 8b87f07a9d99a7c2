package com.weather.pangea.mapbox.internal;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.internal.Preconditions;

/**
 * Event indicating that the Mapbox map is ready.
 */
public class MapboxReadyEvent {
    private final MapboxMap mapboxMap;

    public MapboxReadyEvent(final MapboxMap mapboxMap) {
        // Fails fast on a null map, so getMapboxMap never returns null to listeners of this event.
        this.mapboxMap = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
    }

    /**
     * Gets the mapbox map.
     *
     * @return the mapbox map
     */
    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }
}
