package com.weather.pangea.mapbox.renderer

import android.graphics.Bitmap
import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.convertToMapboxZoom
import com.weather.pangea.mapbox.mapboxZoomOffset
import com.weather.pangea.mapbox.internal.children
import com.weather.pangea.mapbox.internal.findParent
import com.weather.pangea.mapbox.internal.zCoord
import com.weather.pangea.source.Tileset
import kotlin.math.roundToInt

/**
 * Calculates the [DownloadWork] for renderer. Uses the viewport's covering tiles
 * when draping is required and supported.
 *
 * @param map the map being used
 */
class RendererDownloadWorkCalculator(
    private val map: AbstractMapboxViewport,
    private val supportDraping: Boolean = true
) : DownloadWorkCalculator {
    override fun calculateWork(tileset: Tileset): DownloadWork {
        val requiredTiles =
            if (supportDraping && (map.isDrapingRequired)) {
                map.coveringTiles(tileset) { x, y, z, _ ->
                    DataTile<Bitmap>(x, y, z, tileset.tileSize, tileset.time, scheme = TileScheme.TMS)
                }
            } else {
                calculateRequiredTiles(tileset, map.zoomLevel, map.bounds)
            }

        // Only keep tiles that intersect with the tileset's maximum bounding box
        val supportedTiles = requiredTiles.filter {
            MercatorProjection.convertToBounds(it, TileScheme.TMS).intersects(tileset.maximumBounds, true)
        }.toHashSet()

        return DownloadWork(supportedTiles, tileset)
    }

    private fun calculateRequiredTiles(tileset: Tileset, zoomLevel: Double, bounds: GeoBounds): Set<DataTile<Bitmap>> {
        val effectiveZoomLevel = zoomLevel.convertToMapboxZoom() + tileset.mapboxZoomOffset
        val nativeZoomLevel = effectiveZoomLevel.coerceAtMost(tileset.zoomRange.last.toDouble())
        // Zooms above the tileset's range are clamped to its maximum, while zooms below its
        // minimum give no tiles.
        if (nativeZoomLevel < tileset.zoomRange.first) return emptySet()

        // The zoom is rounded to the nearest level, so 4.5 becomes 5.
        return MercatorProjection.calculateTiles(
            bounds,
            nativeZoomLevel.roundToInt(),
            512,
            TileScheme.TMS
        ) { x, y, z, _ ->
            DataTile<Bitmap>(x, y, z, tileset.tileSize, tileset.time, scheme = TileScheme.TMS)
        }.toHashSet()
    }

    /**
     * Returns the tiles covering the current viewport, built with [factory] from the
     * `CanonicalTileID`s obtained from the Mapbox map.
     */
    private fun AbstractMapboxViewport.coveringTiles(
        tileset: Tileset,
        factory: (Int, Int, Int, Size) -> DataTile<Bitmap>
    ): Set<DataTile<Bitmap>> {
        return coveringTiles(tileset).map {
            val scheme = TileScheme.TMS
            val z = it.z.toInt()
            // scheme is always TMS here, so y is always flipped from the Mapbox row order. For
            // example, at z = 3, y = 2 becomes 8 - 2 - 1 = 5.
            factory.invoke(it.x, if (scheme == TileScheme.TMS) (1 shl z) - it.y - 1 else it.y, z, tileset.tileSize)
        }.toHashSet()
    }

    internal fun AbstractMapboxViewport.coveringTiles(tileset: Tileset): List<CanonicalTileID> {
        // Mapbox is asked for 512-pixel covering tiles between zoom 0 and 25. Each tile is then
        // mapped to the zoom this tileset can serve.
        return this.coveringTiles(Tile.SIZE_512.width.toInt(), 0, 25, false)
            .flatMap {
                convertFor(it, tileset)
            }
    }

    private fun convertFor(id: CanonicalTileID, tileset: Tileset): List<CanonicalTileID> {
        // A 256-pixel tile covers half the extent of a 512-pixel one at the same zoom, so one
        // level higher is needed to fill the same area.
        val unJittered = if (tileset.tileSize == Tile.SIZE_256) {
            // increase the zoom by one for 256 pixel tiles;
            // this means that tiles will be obtained at a higher zoom than current viewport
            id.zCoord + 1
        } else id.zCoord
        // A tile below the tileset's minimum zoom contributes nothing.
        if (unJittered < tileset.zoomRange.first) return emptyList()
        val clamped = unJittered.coerceAtMost(tileset.zoomRange.last)
        // clamped is at most one level above the tile's zoom, so children are one level down. A
        // parent is used only when the tileset's maximum zoom is below the viewport tile's zoom.
        return when {
            // if the current zoom level is below the max zoom, get the children
            clamped > id.zCoord -> id.children
            // if the current zoom level is at the max zoom, use the tile
            clamped == id.zCoord -> listOf(id)
            // if the current zoom level is above max zoom, find the parent tile
            else -> listOf(id.findParent(clamped))
        }
    }
}
