/*
 * Supplies the time lookups, tile computation and downloads that PackedTiledSourceSupport
 * delegates to.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

internal interface PackedTiledSourceSupportStrategy {
    fun findDataTime(requestTime: Instant): DataTime?

    fun findFrameTime(frameRequest: Instant): Instant?

    suspend fun downloadTile(tile: DataTile<SunPackedData>, frame: Instant?): DataTile<SunPackedData>

    /**
     * Returns the tiles needed for the bounds and zoom, optionally using the given tile provider.
     */
    fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<SunPackedData>) -> List<DataTile<SunPackedData>>)?
    ): List<DataTile<SunPackedData>>
}
