package com.belronor.mapsdk.map;

import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

/**
 * The options a {@link WSIMapView} is created with: Mapbox's defaults.
 */
public class WSIMapOptions extends MapboxMapOptions {
    public WSIMapOptions() {
        super();
    }
}
