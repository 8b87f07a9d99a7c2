/*
 * Immutable per-call settings for a tiled float-grid fetch; with no arguments it means blending
 * on, no preload, and no token, time or custom tile provider.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * JvmOverloads lets Java callers pass only a leading subset of these defaulted parameters.
 */
data class TiledGridFetchOptions @JvmOverloads constructor(
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    /*
    * Optional custom provider of the tiles for a fetch
     */
    val tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<FloatArray>) -> List<DataTile<FloatArray>>)? = null,
)
