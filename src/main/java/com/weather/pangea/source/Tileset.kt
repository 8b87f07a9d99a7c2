/*
 * Holds an immutable tile configuration: zoom range, URL templates, tile size, numbering scheme,
 * maximum bounds and optional time, with the same defaults as TilesetOptions.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange

/**
 * Tileset-specific configuration.
 */
data class Tileset(
    val zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE,
    val urlTemplates: List<String> = emptyList(),
    val tileSize: Size = Tile.SIZE_256,
    val tileScheme: TileScheme = TileScheme.WMTS,
    val maximumBounds: GeoBounds = GeoBounds.WORLD,
    val time: DataTime? = null,
) {
    /**
     * Reads each property of the builder once, when called, so later reassignments on that
     * TilesetOptions leave this Tileset unchanged.
     */
    constructor(options: TilesetOptions) : this(
        zoomRange = options.zoomRange,
        urlTemplates = options.urlTemplates,
        tileSize = options.tileSize,
        tileScheme = options.tileScheme,
        maximumBounds = options.maximumBounds,
        time = options.time,
    )
}
