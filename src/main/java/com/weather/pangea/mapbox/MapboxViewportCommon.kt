package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.mapboxFactory

/**
 * What the Mapbox map views and snapshots share.
 */
internal object MapboxViewportCommon {
    /**
     * Hands the locale and world view of [mapOptions] to the engine's settings before a map is
     * made, so its first style already reads them.
     */
    fun setupMapboxSettings(mapOptions: MapViewportOptions) {
        val settingsService = mapboxFactory.createMapboxSettingsService()
        mapOptions.locale?.let { settingsService.setLocale(it) }
        mapOptions.worldView?.let { settingsService.setWorldView(it) }
    }

    fun toMapbox(projection: MapProjection): ProjectionName = when (projection) {
        MapProjection.MERCATOR -> ProjectionName.MERCATOR
        MapProjection.GLOBE -> ProjectionName.GLOBE
    }
}
