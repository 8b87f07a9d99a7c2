/*
 * Holds inputs for a tile calculation: an optional region and integer zoom range, a tile size
 * defaulting to Tile.SIZE_256, and a WMTS scheme. Each with-method sets one field and returns this
 * for chaining. The region and zoom range setters take only non-null values, so clearing those
 * fields needs direct property assignment.
 */
package com.weather.pangea.map

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

import kotlin.ranges.IntRange

public class CalculateTilesOptions {
    public var region: MapRegion? = null
    public var zoomRange: IntRange? = null
    public var tileSize: Size = Tile.SIZE_256
    public var tileScheme: TileScheme = TileScheme.WMTS

    public fun withRegion(region: MapRegion): CalculateTilesOptions {
        this.region = region
        return this
    }

    public fun withZoomRange(zoomRange: IntRange): CalculateTilesOptions {
        this.zoomRange = zoomRange
        return this
    }

    public fun withTileSize(tileSize: Size): CalculateTilesOptions {
        this.tileSize = tileSize
        return this
    }

    @Suppress("unused")
    public fun withTileScheme(tileScheme: TileScheme): CalculateTilesOptions {
        this.tileScheme = tileScheme
        return this
    }
}
