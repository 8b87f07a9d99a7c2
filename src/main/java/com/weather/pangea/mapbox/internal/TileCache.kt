package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.renderer.dataTime
import java.util.concurrent.ConcurrentHashMap

/**
 * The downloaded data of a renderer layer's tiles, by position and data time. Downloads save into
 * it on a background thread while the renderer reads it on the render thread.
 */
interface TileCache {
    operator fun contains(tile: DataTile<*>): Boolean

    /**
     * Keeps [buffer] as the data of [tile]. Returns whether it was kept.
     */
    fun save(tile: DataTile<*>, buffer: DataBuffer): Boolean

    /**
     * The data of [tile], or null while it is not downloaded.
     */
    fun load(tile: DataTile<*>): DataBuffer?

    /**
     * The data of the tile at [x], [y], [z] for the data time [time] in epoch milliseconds.
     */
    fun load(x: Int, y: Int, z: Int, time: Long): DataBuffer?
}

internal class RendererTileCache : TileCache {
    private val tiles = ConcurrentHashMap<TileKey, DataBuffer>()

    override fun contains(tile: DataTile<*>): Boolean = tiles.containsKey(tile.key)

    override fun save(tile: DataTile<*>, buffer: DataBuffer): Boolean {
        tiles[tile.key] = buffer
        return true
    }

    override fun load(tile: DataTile<*>): DataBuffer? = tiles[tile.key]

    override fun load(x: Int, y: Int, z: Int, time: Long): DataBuffer? = tiles[TileKey(x, y, z, time)]

    private val DataTile<*>.key: TileKey
        get() = TileKey(x, y, z, dataTime)

    private data class TileKey(val x: Int, val y: Int, val z: Int, val time: Long)
}
