package com.weather.pangea.mapbox.renderer

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.LayerIO
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The renderer's tiles of the displayed and loading tilesets: read from [cache], and downloaded
 * when the renderer asks for one that is not there, after which the map is repainted.
 */
internal class DataTileLayerIO(
    private val map: AbstractMapboxViewport,
    private val downloader: DataTileDownloader,
    private val cache: CacheManager,
    private val scope: CoroutineScope
) : LayerIO {
    var displayTilesets: List<Tileset> = emptyList()

    var loadingTilesets: List<Tileset> = emptyList()

    /**
     * That of the first displayed tileset; the renderer's 512 pixels while none is.
     */
    override val tileSize: Size
        get() = displayTilesets.firstOrNull()?.tileSize ?: Tile.SIZE_512

    override fun cached(tile: Tile, time: Long): DataBuffer? =
        cache.stateFlow.value?.cache?.load(tile.x, tile.y, tile.z, time)

    /**
     * The renderer's tiles count rows from the bottom (TMS). A time of no displayed or loading
     * tileset loads nothing.
     */
    override fun load(tile: Tile, time: Long): Job {
        val tileset = (displayTilesets + loadingTilesets).firstOrNull { it.dataTime == time }
            ?: return Job().apply { complete() }
        val dataTile = DataTile<Any>(tile.x, tile.y, tile.z, tileset.tileSize, tileset.time, scheme = TileScheme.TMS)
        return scope.launch {
            if (downloader.download(dataTile)) {
                map.triggerRepaint()
            }
        }
    }
}
