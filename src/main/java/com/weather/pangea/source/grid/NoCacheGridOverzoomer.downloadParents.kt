package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.source.NeighboringTiles

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Downloads all tiles of the shelves concurrently and waits for every result
internal suspend fun NoCacheGridOverzoomer.downloadParents(
    shelves: NeighboringTiles<FloatArray>
): List<DataTile<FloatArray>> = coroutineScope {
    // Results keep the order of shelves.tiles; if any download throws, the rest are cancelled and
    // the exception propagates.
    shelves.tiles.map { async { download(it) } }.awaitAll()
}
