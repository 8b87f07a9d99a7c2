/*
 * toRenderer wraps a LayerIO in the renderer's LayerIO interface. tile_size reports the tile
 * width, while cached and load turn each cache Tile into a TmsTile and then into a core Tile
 * before forwarding. load hands back the coroutine Job as a Task whose cancel cancels that job.
 * tile_cover throws and tile_count reports zero.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.cache.Tile
import com.weather.pangea.cache.TmsTile
import java.nio.ByteBuffer
import kotlinx.coroutines.Job
import com.weather.pangea.core.Tile as PangeaTile
import com.weather.pangea.renderer.LayerIO as RendererLayerIO

internal fun LayerIO.toRenderer(): RendererLayerIO {
    return object : RendererLayerIO {
        override fun tile_size(): Int {
            // Only the width is used, and toInt truncates any fraction, so a width of 256.9
            // reports 256.
            return this@toRenderer.tileSize.width.toInt()
        }

        override fun tile_cover(index: Int): TmsTile {
            throw UnsupportedOperationException("Not implemented")
        }

        /**
         * Returns the cached entry's buffer, or null when nothing is cached for that tile and
         * time.
         */
        override fun cached(tile: Tile, time: Long): ByteBuffer? {
            return this@toRenderer
                .cached(tile.toTmsTile().toPangea(), time)?.buffer
        }

        override fun load(tile: Tile, time: Long): RendererLayerIO.Task {
            return this@toRenderer.load(tile.toTmsTile().toPangea(), time).toTask()
        }

        override fun tile_count(): Int {
            return 0
        }
    }
}

private fun Tile.toPangea(): PangeaTile = PangeaTile(x, y, lod.value)

private fun Job.toTask(): RendererLayerIO.Task = object : RendererLayerIO.Task {
    override fun cancel() = this@toTask.cancel()
}
