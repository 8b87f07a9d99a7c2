/*
 * Abstract, experimental base for tiled sources of sun-packed data; both fetches, the tile size,
 * the scheme and a maximum bounds are left to subclasses. Unlike the float-grid tiled source it
 * has no time parameter, so any time goes in the options.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tiled

@ExperimentalPangeaApi
abstract class TiledPackedSource(id: String) : PackedSource(id), Tiled {
    /**
     * May return null instead of progress; the tile-list overload below, unlike this one, has no
     * default callback, so callers must pass one.
     */
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: TiledPackedFetchOptions = TiledPackedFetchOptions(),
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit = {},
    ): FetchProgress<List<DataTile<SunPackedData>>>?
    abstract fun fetch(
        tiles: List<DataTile<SunPackedData>>,
        options: TiledPackedFetchOptions = TiledPackedFetchOptions(),
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit,
    ): FetchProgress<List<DataTile<SunPackedData>>>?

    abstract val tileSize: Size
    abstract val tileScheme: TileScheme
    abstract val maximumBounds: GeoBounds
}
