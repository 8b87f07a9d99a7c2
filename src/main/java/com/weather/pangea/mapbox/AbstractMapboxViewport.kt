package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.core.Maybe
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.setImportProperty
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain

internal const val SKY_RANGE_FACTOR = 20
internal val DEFAULT_TERRAIN = MapboxTerrain("mapbox://mapbox.mapbox-terrain-dem-v1")
internal val DEFAULT_SKY = MapboxSky()
internal const val DEFAULT_STAR_INTENSITY = 0.15
internal const val DEFAULT_FONT_FAMILY = "Open Sans"

/**
 * A String basemap is used directly as the style URI; Standard and Classic basemaps supply their
 * source.
 */
internal fun getBasemapUri(options: MapViewportOptions) = getBasemapUri(options.basemap)

private fun getBasemapOrDefault(options: MapViewportOptions) =
    getBasemapOrDefault(options.basemap)

/**
 * A Maybe is unwrapped recursively, and null falls back to a default Standard basemap. Any other
 * type throws IllegalArgumentException.
 */
private fun getBasemapOrDefault(value: Any?): Any {
    val mapboxBasemap = when (value) {
        null -> MapboxBasemapStandard()
        is Maybe<*> -> return getBasemapOrDefault(value.value)
        is String -> value
        is MapboxBasemapStandard -> value
        is MapboxBasemapClassic -> value
        else -> throw IllegalArgumentException(
            "MapboxViewport only supports String, MapboxBasemapStandard, or MapboxClassicBasemap " +
                "basemaps"
        )
    }
    return mapboxBasemap
}

private fun getBasemapUri(value: Any?): String {
    val basemap = getBasemapOrDefault(value)
    return when (basemap) {
        is String -> basemap
        is MapboxBasemapStandard -> basemap.source
        is MapboxBasemapClassic -> basemap.source
        else -> throw IllegalArgumentException(
            "MapboxViewport only supports String or MapboxBasemapStandard basemaps"
        )
    }
}

/**
 * Every Standard option is written to the "basemap" import of the style, not to the root style.
 */
internal fun configureStandard(style: Style, basemap: MapboxBasemapStandard) {
    // The standard style options are set on the "basemap" import
    val configKeyBasemap = "basemap"
    setImportProperty(style, configKeyBasemap, "theme", basemap.theme)
    setImportProperty(
        style,
        configKeyBasemap,
        "lightPreset",
        basemap.lightPreset.styleValue
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showPlaceLabels",
        basemap.showPlaceLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showPointOfInterestLabels",
        basemap.showPointOfInterestLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showRoadLabels",
        basemap.showRoadLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showTransitLabels",
        basemap.showTransitLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "show3dObjects",
        basemap.show3dObjects
    )
    // The label colors are only written when set, so a null color leaves the style's own value in
    // place.
    basemap.placeLabelColor?.let {
        setImportProperty(style, configKeyBasemap, "colorPlaceLabels", it.toMapbox())
    }
    basemap.roadLabelColor?.let {
        setImportProperty(style, configKeyBasemap, "colorRoadLabels", it.toMapbox())
    }
}
