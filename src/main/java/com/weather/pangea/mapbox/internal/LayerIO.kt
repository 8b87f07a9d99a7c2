package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import kotlinx.coroutines.Job

/**
 * Where a renderer layer reads its data tiles: their pixel size, the data already held for a tile
 * and time, and loads of the rest.
 */
interface LayerIO {
    val tileSize: Size

    /**
     * The data held for [tile] at [time], or null while it is not loaded.
     */
    fun cached(tile: Tile, time: Long): DataBuffer?

    /**
     * Starts loading [tile] at [time]; cancelling the job cancels the load.
     */
    fun load(tile: Tile, time: Long): Job
}
