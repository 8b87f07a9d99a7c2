/*
 * Feeds bitmap tiles into a Mapbox custom raster source and hands images only to tiles the map has
 * asked for. updateTiles stores the latest images by Mapbox tile id. With an unchanged tileset it
 * pushes any requested tiles still lacking an image; with a new one it may create the source, then
 * resends every tracked tile. The tile-status callback registered in createSource records what
 * Mapbox requests in tilesInSource and answers with images from currentTiles. blendingEnabled
 * decides whether optional tiles get images, and nothing reaches the map until updateMapboxStyle
 * supplies a style.
 */
package com.weather.pangea.mapbox.custom.raster

import android.graphics.Bitmap
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.mapbox.maps.CustomRasterSourceTileStatus.OPTIONAL
import com.mapbox.maps.CustomRasterSourceTileStatus.REQUIRED
import com.mapbox.maps.Style
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.createTransparentBitmap
import com.weather.pangea.data.getPixelDimensions
import com.weather.pangea.mapbox.internal.MapboxRasterSourceTileData
import com.weather.pangea.mapbox.internal.addCustomRasterSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.setRasterData
import com.weather.pangea.mapbox.internal.toMapboxId
import com.weather.pangea.source.Tileset

/** The size of the tiles the tile server sends where it has no data. */
private val SUN_EMPTY_TILE_SIZE = Size(1, 1)

class CustomRasterSource(private val sourceId: String, private var blendingEnabled: Boolean) {

    // Records the last status Mapbox reported for each tile and whether a non-null image was last
    // sent for it. Entries are added by REQUIRED or OPTIONAL callbacks and removed by NOT_NEEDED
    // or when the style is detached.
    private val tilesInSource: MutableMap<CanonicalTileID, TileStatus> = mutableMapOf()

    private var mapboxStyle: Style? = null

    private var currentTileset: Tileset? = null

    // Set by createSource and reset only when the style becomes null, so it gates every
    // setRasterData and removeSource call.
    internal var sourceExists: Boolean = false
        private set

    // Replaced wholesale on each updateTiles; a null value means the tile had no data and is sent
    // to Mapbox as a null image.
    private var currentTiles: Map<CanonicalTileID, Bitmap?> = emptyMap()

    // Built once, at first use, from the tile size of the tileset current at that moment, and it
    // throws if there is no tileset yet.
    private val transparentImage by lazy {
        val tileset = checkNotNull(currentTileset) { "Using custom source with no tileset" }
        createTransparentBitmap(
            width = tileset.tileSize.width.toInt(),
            height = tileset.tileSize.height.toInt()
        )
    }

    internal fun updateTiles(tileset: Tileset?, tiles: List<DataTile<Bitmap>>) {
        // Compared before currentTileset is overwritten, so it reflects whether this call changes
        // the tileset.
        val isTilesetTheSame = tileset == currentTileset
        currentTileset = tileset

        // A 1x1 bitmap becomes the shared transparent image, and a tile with null data maps to
        // null.
        currentTiles = tiles.associateTo(mutableMapOf()) {
            toMapboxId(it) to it.data?.convertEmpty()
        }

        val currentStyle = mapboxStyle
        // For the same tileset, render sends only tiles that need an image. For a different one,
        // clear marks all tracked tiles as imageless and resends them, replacing pictures left
        // over from the old tileset.
        if (isTilesetTheSame) {
            if (currentStyle != null) {
                render(currentStyle)
            }
        } else {
            if (currentStyle != null) {
                if (tileset != null) {
                    if (!sourceExists) {
                        createSource(currentStyle, tileset)
                    }
                }
                clear(currentStyle)
            }
        }
    }

    // Enabling blending only affects later callbacks and render calls, while disabling it at once
    // sends null images for optional tiles that currently hold one.
    internal fun updateBlendingEnabled(blend: Boolean) {
        blendingEnabled = blend
        if (!blend) {
            if (sourceExists) {
                mapboxStyle?.let { style ->
                    style.setRasterData(
                        sourceId,
                        tilesInSource.mapNotNull { (tileId, tileStatus) ->
                            if (tileStatus.status == OPTIONAL && tileStatus.imageInSource) {
                                // Only existing keys are overwritten, so the map's key set is
                                // unchanged while it is being iterated.
                                tilesInSource[tileId] = tileStatus.copy(imageInSource = false)
                                MapboxRasterSourceTileData(tileId, null as Bitmap?)
                            } else null
                        }
                    )
                }
            }
        }
    }

    // A null style drops all tile records because the source belonged to the old style; a non-null
    // style gets the source added when a tileset is already known.
    internal fun updateMapboxStyle(style: Style?) {
        mapboxStyle = style
        if (style == null) {
            sourceExists = false
            tilesInSource.clear()
        } else {
            currentTileset?.let {
                createSource(style, it)
            }
        }
    }

    // Only the Mapbox source is removed; the tile records and style reference are kept.
    internal fun dispose() {
        if (sourceExists) {
            mapboxStyle?.removeSource(sourceId)
        }
    }

    private fun createSource(
        style: Style,
        tileset: Tileset
    ) {
        // Set before registration, so later updates can push data as soon as the callback is in
        // place.
        sourceExists = true
        style.addCustomRasterSource(
            id = sourceId,
            size = tileset.tileSize.width.toInt(),
            minimumZoom = tileset.zoomRange.first,
            maximumZoom = tileset.zoomRange.last
        ) { tileId, status ->
            when (status) {
                CustomRasterSourceTileStatus.REQUIRED -> {
                    // A tile first seen as OPTIONAL is promoted to REQUIRED here while keeping its
                    // imageInSource flag.
                    val tileStatus = tilesInSource.getOrPut(tileId) {
                        TileStatus(
                            imageInSource = false,
                            status = REQUIRED
                        )
                    }
                    tilesInSource[tileId] = tileStatus.copy(status = REQUIRED)
                    // imageInSource is true only after a non-null image was sent, so a tile whose
                    // data is null is sent again on every REQUIRED callback.
                    if (!tileStatus.imageInSource) {
                        // Without a style the tile stays recorded as REQUIRED with no image, so a
                        // later render will send it.
                        mapboxStyle?.let { mapboxStyle ->
                            val image = currentTiles[tileId]
                            mapboxStyle.setRasterData(
                                sourceId,
                                listOf(MapboxRasterSourceTileData(tileId, image))
                            )
                            tilesInSource[tileId] = tileStatus.copy(
                                imageInSource = image != null,
                                status = REQUIRED
                            )
                        }
                    }
                }
                CustomRasterSourceTileStatus.OPTIONAL -> {
                    val tileStatus = tilesInSource.getOrPut(tileId) {
                        TileStatus(
                            imageInSource = false,
                            status = OPTIONAL
                        )
                    }
                    // With blending on, the current image is sent on every OPTIONAL callback, even
                    // when one is already in the source.
                    if (blendingEnabled) {
                        mapboxStyle?.let { mapboxStyle ->
                            val image = currentTiles[tileId]
                            mapboxStyle.setRasterData(
                                sourceId,
                                listOf(MapboxRasterSourceTileData(tileId, image))
                            )
                            tilesInSource[tileId] = tileStatus.copy(
                                imageInSource = image != null,
                                status = OPTIONAL
                            )
                        }
                    } else {
                        // Without blending, optional tiles are removed from the source
                        if (tileStatus.imageInSource) {
                            // Only tiles that still hold an image are cleared, so repeated
                            // OPTIONAL callbacks cost nothing.
                            mapboxStyle?.let { mapboxStyle ->
                                mapboxStyle.setRasterData(
                                    sourceId,
                                    listOf(MapboxRasterSourceTileData(tileId, null as Bitmap?))
                                )
                                tilesInSource[tileId] = tileStatus.copy(
                                    imageInSource = false,
                                    status = OPTIONAL
                                )
                            }
                        }
                    }
                }
                // Forgetting the tile means a later request starts again with imageInSource false.
                CustomRasterSourceTileStatus.NOT_NEEDED -> {
                    tilesInSource.remove(tileId)
                }
                else -> throw IllegalArgumentException("Unknown tile status, $status")
            }
        }
    }

    // All tracked tiles are marked imageless first; then each one is sent its current image, or
    // null when currentTiles has none.
    private fun clear(style: Style) {
        tilesInSource.forEach { (tileId, tileStatus) ->
            tilesInSource[tileId] = tileStatus.copy(imageInSource = false)
        }
        if (sourceExists) {
            style.setRasterData(
                sourceId,
                tilesInSource.keys.map { tileId ->
                    MapboxRasterSourceTileData(tileId, currentTiles[tileId])
                }
            )
        }
    }

    // Sends only tiles that are both in currentTiles and tracked, which keeps untouched tiles from
    // being pushed. For example, an OPTIONAL tile without an image is skipped while blending is
    // off, but it is sent on the next render after blending is turned on.
    private fun render(style: Style) {
        if (sourceExists) {
            style.setRasterData(
                sourceId,
                currentTiles.mapNotNull { (tileId, image) ->
                    val tileStatus = tilesInSource[tileId]
                    val needsToBeAdded = tileStatus != null && tileStatus.getNeedsToBeAdded()
                    if (needsToBeAdded) {
                        // The non-null assertion holds because needsToBeAdded is false whenever
                        // tileStatus is null.
                        tilesInSource[tileId] = tileStatus!!.copy(imageInSource = image != null)
                        MapboxRasterSourceTileData(tileId, image)
                    } else {
                        null
                    }
                }
            )
        }
    }

    private fun TileStatus.getNeedsToBeAdded(): Boolean =
        !imageInSource && (status == REQUIRED || blendingEnabled)

    // Empty placeholder tiles are swapped for a transparent image of the tileset's size
    private fun Bitmap.convertEmpty(): Bitmap =
        if (getPixelDimensions() == SUN_EMPTY_TILE_SIZE) {
            // The same bitmap instance is reused for every empty tile.
            transparentImage
        } else {
            this
        }

    // Immutable, so every change goes through copy and is written back into tilesInSource.
    private data class TileStatus(
        internal val imageInSource: Boolean,
        internal val status: CustomRasterSourceTileStatus
    )
}
