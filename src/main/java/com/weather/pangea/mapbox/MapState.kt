package com.weather.pangea.mapbox

import com.weather.pangea.map.MapViewportOptions

/**
 * The state of a Mapbox map as the options that recreate it: the common [options] and the Mapbox
 * [mapboxViewportOptions].
 */
public data class MapState(
    public val options: MapViewportOptions,
    public val mapboxViewportOptions: MapboxViewportOptions,
)
