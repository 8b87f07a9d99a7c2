package com.weather.pangea.source

import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile

/**
 * No vertical wrap: the top row has no tile above and the bottom row none below.
 */
internal val <DataT> DataTile<DataT>.topTile: DataTile<DataT>?
    get() = if (y != 0) {
        DataTile(x, y - 1, z, size, time, scheme = scheme)
    } else {
        null
    }

internal val <DataT> DataTile<DataT>.bottomTile: DataTile<DataT>?
    get() = if (y != maxIndex) {
        DataTile(x, y + 1, z, size, time, scheme = scheme)
    } else {
        null
    }

// Columns wrap around horizontally
internal val <DataT> DataTile<DataT>.leftTile: DataTile<DataT>
    get() {
        // Example: at z = 2 the columns are 0..3, so the left neighbour of x = 0 is x = 3.
        val leftColumn = if (x == 0) maxIndex else x - 1
        return DataTile(leftColumn, y, z, size, time, scheme = scheme)
    }

internal val <DataT> DataTile<DataT>.rightTile: DataTile<DataT>
    get() {
        val rightColumn = if (x == maxIndex) 0 else x + 1
        return DataTile(rightColumn, y, z, size, time, scheme = scheme)
    }

/**
 * Zoom z has 2^z tiles per side; at z = 3 the last index is 7.
 */
private val Tile.maxIndex get() = (1 shl z) - 1

/**
 * The [center] tile with the tiles around it that exist, row by row from the top: up to nine, fewer
 * at the top and bottom rows and at zoom levels too small to have that many columns.
 */
internal class NeighboringTiles<DataT>(val center: DataTile<DataT>) {
    val tiles: List<DataTile<DataT>> = listOfNotNull(center.topTile, center, center.bottomTile)
        .flatMap { listOf(it.leftTile, it, it.rightTile) }
        .distinctBy { Triple(it.x, it.y, it.z) }
}
