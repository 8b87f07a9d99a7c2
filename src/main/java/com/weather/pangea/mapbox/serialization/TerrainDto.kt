package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.terrain.MapboxTerrain
import kotlinx.serialization.Serializable

/**
 * A [MapboxTerrain]: its elevation [source], tile size, zoom range as [first, last] and
 * exaggeration.
 */
@Serializable
internal class TerrainDto(
    private val source: String,
    private val tileSize: Int = 512,
    private val zoomRange: List<Int> = listOf(0, 14),
    private val exaggeration: Double = 1.0,
) {
    internal fun toTerrain(): MapboxTerrain {
        require(zoomRange.size == 2) { "A zoom range is an array of two numbers, was ${zoomRange.size}" }
        return MapboxTerrain(source, tileSize, zoomRange[0]..zoomRange[1], exaggeration)
    }
}
