/*
 * Works out which data tiles a tileset needs for the current map view and wraps them in a
 * DownloadWork. If draping is off or not required, tiles come from the map bounds at the converted
 * zoom, limited to the tileset's zoom range. Otherwise, Mapbox covering tiles are remapped to the
 * tileset's levels and flipped to TMS rows. In both cases, tiles outside the tileset's maximum
 * bounds are dropped.
 */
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

private const val RENDERER_TILE_SIZE = 512

internal fun Tileset.calculateWork(map: AbstractMapboxViewport, supportDraping : Boolean): DownloadWork {
    // The draping path runs only when supportDraping is true and the map also requires draping.
    val requiredTiles = if (!supportDraping || !map.isDrapingRequired) {
        val zoomLevel = map.zoomLevel.convertToMapboxZoom() + mapboxZoomOffset
        calculateRequiredTiles(zoomLevel, map.bounds)
    } else {
        map.coveringTiles(this) { x, y, zoom, _ -> DataTile(x, y, zoom, tileSize, time, scheme = TileScheme.TMS) }
    }

    val filteredTiles = HashSet<DataTile<Bitmap>>()
    requiredTiles.forEach {
        val bounds = MercatorProjection.convertToBounds(it, TileScheme.TMS)
        if (bounds.intersects(maximumBounds, true)) {
            filteredTiles.add(it)
        }
    }

    return DownloadWork(filteredTiles, this)
}

private fun Tileset.calculateRequiredTiles(mapboxZoom: Double, bounds: GeoBounds): Set<DataTile<Bitmap>> {
    // Zoom above the tileset's top level is clamped down to it, and zoom below its first level
    // gives no tiles; with range 2..10, zoom 12.4 becomes 10, while zoom 1.5 returns an empty set.
    val zoom = mapboxZoom.coerceAtMost(zoomRange.last.toDouble())
    val minZoom = zoomRange.first
    return if (zoom >= minZoom) {
        // Tiles are laid out on a 512-pixel grid, but each DataTile carries the tileset's own
        // tileSize.
        MercatorProjection.calculateTiles(bounds, zoom.roundToInt(), RENDERER_TILE_SIZE, TileScheme.TMS) { x, y, z, _ ->
            DataTile<Bitmap>(x, y, z, tileSize, time, scheme = TileScheme.TMS)
        }.toHashSet()
    } else {
        emptySet()
    }
}

private fun AbstractMapboxViewport.coveringTiles(tileset: Tileset,
                                                 factory: (Int, Int, Int, Size) -> DataTile<Bitmap>
): Set<DataTile<Bitmap>> = coveringTiles(tileset)
    .mapTo(HashSet()) {
        val scheme = TileScheme.TMS
        val z = it.z.toInt()
        // Mapbox tile rows count from the top; TMS rows count from the bottom.
        val y = if (scheme == TileScheme.TMS) (1 shl z) - it.y - 1 else it.y
        factory(it.x, y, z, tileset.tileSize)
    }

/**
 * Returns covering tiles in map viewport, using the geometry of given tileset to get Canonical tile list which is then converted to data tile list of given tileset
 */
fun AbstractMapboxViewport.coveringTiles(tileset: Tileset): List<CanonicalTileID> {
    // Covering tiles are taken at 512 pixels over zooms 0 to 25, and each one is remapped, so a
    // single covering tile may yield several tileset tiles.
    return coveringTiles(Tile.SIZE_512.width.toInt(), 0, 25, false)
        .flatMap { it.convertFor(tileset) }
}

/**
 * Returns CanonicalTileIDs that cover this tile, given the geometry of given tileset.
 */
private fun CanonicalTileID.convertFor(tileset: Tileset): List<CanonicalTileID> {
    // A 256-pixel tileset is addressed one level deeper, so a canonical z5 tile maps to level 6.
    val zoom = if (tileset.tileSize == Tile.SIZE_256) zCoord + 1 else zCoord
    if (zoom < tileset.zoomRange.first) return emptyList()
    val zoomID = zoom.coerceAtMost(tileset.zoomRange.last)
    return when {
        // A deeper target level gives the children, and a shallower, clamped level gives the
        // ancestor; with a tileset maximum of 4, a canonical z6 tile becomes its z4 parent.
        zoomID > zCoord -> children
        zoomID == zCoord -> listOf(this)
        else -> listOf(findParent(zoomID))
    }
}
