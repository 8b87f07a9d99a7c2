package com.weather.mapsdk.enums

import com.weather.mapsdk.TWCMapSDKInitializer
import com.weather.mapsdk.layers.TWCLooping
import com.weather.pangea.source.raster.SunRasterSourceOptions

/**
 * The raster layers the SDK shows: the SUN products of each for observed and for future times,
 * and the loop that animates them.
 */
enum class TWCMapSDKRasterLayerType(
    private val observed: List<String>,
    private val future: List<String>,
    private val loop: TWCLooping,
    private val title: String,
) {
    Radar(listOf("radar"), listOf("radarFcst"), TWCLooping(120, 120, 300, 300), "Radar"),
    RadarFcst24hr(emptyList(), listOf("grafRadarFcst"), TWCLooping(0, 1440, 0, 900), "Radar Forecast 24 Hours");

    fun observedProducts(): List<String> = observed

    fun futureProducts(): List<String> = future

    fun looping(): TWCLooping = loop

    fun displayName(): String = title

    /** The source settings of each product's layer. */
    fun options(): SunRasterSourceOptions = SunRasterSourceOptions().withEndpoint(TWCMapSDKInitializer.tileServerUrl)
}
