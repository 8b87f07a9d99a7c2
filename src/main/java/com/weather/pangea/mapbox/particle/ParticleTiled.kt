package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.DownloadOptions
import com.weather.pangea.source.Tiled

/**
 * The tiled component sources of a speed and direction particle source, downloaded together:
 * one tile of each at the same place and time.
 */
class ParticleTiled(
    private val speedSource: Tiled,
    private val directionSource: Tiled,
    private val styleSource: Tiled?,
) {
    /**
     * The speed, direction and (when there is a style source) style buffers of [tile] at [time],
     * addressed in [scheme]; a failure when any of them cannot be had.
     */
    suspend fun download(tile: DataTile<*>, time: DataTime?, scheme: TileScheme): Result<List<DataBuffer>> {
        val request = DataTile<DataBuffer>(tile.x, tile.y, tile.z, tile.size, time, scheme = scheme)
        val buffers = listOfNotNull(speedSource, directionSource, styleSource).map { source ->
            source.download(request, DownloadOptions(blendingEnabled = false)).data
                ?: return Result.failure(IllegalStateException("No data for tile $tile"))
        }
        return Result.success(buffers)
    }
}
