/*
 * Experimental counterpart of the float-grid fetch options for sun-packed tile data, adding an
 * optional frameTime; its custom tile provider builds tiles through the supplied factory and may
 * put null entries in its returned list.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

@ExperimentalPangeaApi
data class TiledPackedFetchOptions @JvmOverloads constructor(
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    val frameTime: Instant? = null,
    /*
    * Optional custom provider of the tiles for a fetch
     */
    val tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>?>)? = null,
)
