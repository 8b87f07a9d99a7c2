/*
 * Base class for tiled vector sources that routes downloads to the Tiled behavior and supplies
 * default geometry (Tile.SIZE_256, WMTS scheme, world bounds), leaving only the zoom range to
 * subclasses.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import kotlin.ranges.IntRange

abstract class VectorSource(id: String) : Source(id), Tiled {

    override suspend fun download(
        tile: DataTile<*>,
        options: DownloadOptions?
    ): DataTile<DataBuffer> {
        // The qualified super call selects the implementation inherited from Tiled.
        return super<Tiled>.download(tile, options)
    }

    open val tileSize: Size
        get() = Tile.SIZE_256

    open val tileScheme: TileScheme
        get() = TileScheme.WMTS

    open val maximumBounds: GeoBounds
        get() = GeoBounds.WORLD

    abstract val zoomRange: IntRange
}
