package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.TileState
import com.weather.pangea.source.NeighboringTiles
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Builds the tiles above a grid source's maximum native zoom level on the client. Each tile
 * downloads its native ancestor and the tiles around it again, nothing is kept between tiles, and
 * resamples them with [interpolation] on [backgroundContext].
 */
internal class NoCacheGridOverzoomer(
    private val interpolation: SunGridInterpolation,
    private val backgroundContext: CoroutineContext,
    internal val download: suspend (DataTile<FloatArray>) -> DataTile<FloatArray>,
) {
    /**
     * Returns [tile] built from its ancestor at [nativeZoomLevel], or null when the tile is not above
     * that level and is downloaded as it is.
     */
    suspend fun overzoom(tile: DataTile<FloatArray>, nativeZoomLevel: Int): DataTile<FloatArray>? {
        if (tile.z <= nativeZoomLevel) {
            return null
        }
        val shelves = NeighboringTiles(tile.findAncestor(nativeZoomLevel))
        val parents = downloadParents(shelves)
        return withContext(backgroundContext) { resample(tile, shelves.center, parents) }
    }

    private fun resample(
        tile: DataTile<FloatArray>,
        center: DataTile<FloatArray>,
        parents: List<DataTile<FloatArray>>,
    ): DataTile<FloatArray> {
        val size = tile.size.width.toInt()
        // Tiles of another length than size * size are left out, as if they had failed.
        val loaded = parents.filter { it.data?.size == size * size }.associate { (it.x to it.y) to it.data!! }
        // An ancestor served empty gives an empty tile, as a native tile served empty does.
        val centerData = loaded[center.x to center.y] ?: return when {
            parents.any { it.x == center.x && it.y == center.y && it.data?.isEmpty() == true } ->
                tile.changeState(TileState.LOADED, FloatArray(0))
            else -> tile.changeState(TileState.FAILED)
        }
        val worldSize = size shl center.z
        val scale = (1 shl (tile.z - center.z)).toDouble()

        // Values are read in native pixels over the whole world: columns wrap, rows stop at the
        // poles, and a pixel of a tile that did not load is taken from the nearest pixel of the
        // centre tile.
        fun valueAt(x: Int, y: Int): Float {
            val wrappedX = Math.floorMod(x, worldSize)
            val clampedY = y.coerceIn(0, worldSize - 1)
            loaded[wrappedX / size to clampedY / size]?.let {
                return it[(clampedY % size) * size + wrappedX % size]
            }
            val localX = (x - center.x * size).coerceIn(0, size - 1)
            val localY = (y - center.y * size).coerceIn(0, size - 1)
            return centerData[localY * size + localX]
        }

        val values = FloatArray(size * size) { index ->
            // The centre of the overzoomed pixel in native pixels, where native pixel centres lie
            // on whole numbers.
            val x = (tile.x * size + index % size + 0.5) / scale - 0.5
            val y = (tile.y * size + index / size + 0.5) / scale - 0.5
            val left = floor(x).toInt()
            val top = floor(y).toInt()
            when (interpolation) {
                SunGridInterpolation.NEAREST -> valueAt(floor(x + 0.5).toInt(), floor(y + 0.5).toInt())
                SunGridInterpolation.BILINEAR -> interpolate(left, top, x - left, y - top, 0, ::linearWeight, ::valueAt)
                SunGridInterpolation.BICUBIC -> interpolate(left, top, x - left, y - top, -1, ::cubicWeight, ::valueAt)
            }
        }
        return tile.changeState(TileState.LOADED, values)
    }

    /**
     * Sums the pixels from [first] to 1 - [first] around ([left], [top]), each weighted in both
     * directions by [weight] of its offset and the fraction [fx] or [fy].
     */
    private inline fun interpolate(
        left: Int,
        top: Int,
        fx: Double,
        fy: Double,
        first: Int,
        weight: (Int, Double) -> Double,
        valueAt: (Int, Int) -> Float,
    ): Float {
        var sum = 0.0
        for (dy in first..1 - first) {
            for (dx in first..1 - first) {
                sum += weight(dx, fx) * weight(dy, fy) * valueAt(left + dx, top + dy)
            }
        }
        return sum.toFloat()
    }

    private fun linearWeight(offset: Int, t: Double): Double = if (offset == 0) 1 - t else t

    /**
     * Catmull-Rom weights of the four pixels at offsets -1 to 2.
     */
    private fun cubicWeight(offset: Int, t: Double): Double = when (offset) {
        -1 -> (-t * t * t + 2 * t * t - t) / 2
        0 -> (3 * t * t * t - 5 * t * t + 2) / 2
        1 -> (-3 * t * t * t + 4 * t * t + t) / 2
        else -> (t * t * t - t * t) / 2
    }
}

// Downloads all tiles of the shelves concurrently and waits for every result
internal suspend fun NoCacheGridOverzoomer.downloadParents(
    shelves: NeighboringTiles<FloatArray>
): List<DataTile<FloatArray>> = coroutineScope {
    // Results keep the order of shelves.tiles; if any download throws, the rest are cancelled and
    // the exception propagates.
    shelves.tiles.map { async { download(it) } }.awaitAll()
}
