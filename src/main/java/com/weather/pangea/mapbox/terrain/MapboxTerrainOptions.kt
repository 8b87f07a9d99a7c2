/*
 * Mutable, chainable holder for optional terrain settings, where null means unset. Each
 * with-method assigns one field and returns the same instance, so several calls can be chained.
 */
package com.weather.pangea.mapbox.terrain

import kotlin.ranges.IntRange

public class MapboxTerrainOptions {
    public var exaggeration: Double? = null
    public var tileSize: Int? = null
    public var zoomRange: IntRange? = null

    public fun withExaggeration(exaggeration: Double?): MapboxTerrainOptions {
        this.exaggeration = exaggeration
        return this
    }

    public fun withTileSize(tileSize: Int?): MapboxTerrainOptions {
        this.tileSize = tileSize
        return this
    }

    public fun withZoomRange(zoomRange: IntRange?): MapboxTerrainOptions {
        this.zoomRange = zoomRange
        return this
    }
}
