package com.weather.pangea.source

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange

/**
 * Mutable builder whose defaults match Tileset's. Each with* call sets one property and returns
 * this same instance, so the calls chain.
 */
class TilesetOptions {
    /**
     * Minimum and maximum zoom values.
     */
    var zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE

    /**
     * URL templates that define tile source(s).
     */
    var urlTemplates: List<String> = emptyList()

    /**
     * Dimensions of a tile.
     */
    var tileSize: Size = Tile.SIZE_256

    /**
     * Numbering scheme of a tile coordinate.
     */
    var tileScheme: TileScheme = TileScheme.WMTS

    /**
     * The maximum boundaries for the bounds of the map.
     */
    var maximumBounds: GeoBounds = GeoBounds.WORLD

    var time: DataTime? = null

    fun withZoomRange(zoomRange: IntRange): TilesetOptions = apply {
        this.zoomRange = zoomRange
    }

    fun withUrlTemplates(urlTemplates: List<String>): TilesetOptions = apply {
        this.urlTemplates = urlTemplates
    }

    fun withTileSize(tileSize: Size): TilesetOptions = apply {
        this.tileSize = tileSize
    }

    fun withTileScheme(tileScheme: TileScheme): TilesetOptions = apply {
        this.tileScheme = tileScheme
    }

    fun withMaximumBounds(maximumBounds: GeoBounds): TilesetOptions = apply {
        this.maximumBounds = maximumBounds
    }

    /**
     * Accepts null, which clears any time set earlier.
     */
    fun withTime(time: DataTime?): TilesetOptions = apply {
        this.time = time
    }
}
