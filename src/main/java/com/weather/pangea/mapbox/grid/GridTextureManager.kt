/*
 * Keeps GPU textures and raw float buffers for grid data tiles, loading buffers from a swappable
 * TileCache when first needed and turning them into textures through the injected factory. Each
 * lookup that yields a texture marks its tile as rendered. purge then frees the buffer and texture
 * of every tile not marked since the previous purge and clears the marks. When neither a tile nor
 * any ancestor has data, a shared 1x1 NaN texture stands in. inspect reads a value from the
 * highest-zoom retained tile that covers a point.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Size
import com.weather.pangea.core.dataBuffer
import com.weather.pangea.core.getFloat
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.core.release
import com.weather.pangea.core.size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.mapbox.internal.TileCache
import com.weather.pangea.source.grid.TiledGridSource

internal class GridTextureManager(private val textureFactory: (Size, DataBuffer) -> Texture) {
    private var tileCache: TileCache? = null
    private var emptyTexture: Texture? = null
    private val textures = mutableMapOf<DataTile<FloatArray>, Texture>()
    /**
     * Tiles used since the last purge; purge keeps only these tiles' buffers and textures.
     */
    private val tilesRendered = mutableSetOf<DataTile<FloatArray>>()
    private val tileData = mutableMapOf<DataTile<FloatArray>, DataBuffer>()
    /**
     * Four bytes holding one NaN float, the pixel data for the 1x1 placeholder texture.
     */
    private val emptyTileData: DataBuffer = dataBuffer(
        4, platformEndianness
    ) { putFloat(Float.NaN) }
    private val emptyTileSize = Size(1.0, 1.0)

    internal fun changeCache(tileCache: TileCache?) {
        this.tileCache = tileCache
    }

    internal fun purge() {
        // Buffers must be released before retainAll, which only drops the map entries.
        tileData.filterKeys { it !in tilesRendered }.values.forEach { it.release() }
        tileData.keys.retainAll(tilesRendered)
        // The explicit iterator lets each stale texture be destroyed and removed in one pass
        // without a concurrent modification error.
        textures.run {
            val it = entries.iterator()
            while (it.hasNext()) {
                val (tile, texture) = it.next()
                if (tile !in tilesRendered) {
                    texture.destroy()
                    it.remove()
                }
            }
        }
        tilesRendered.clear()
    }

    internal fun destroy() {
        textures.values.forEach { it.destroy() }
        textures.clear()
        emptyTexture?.destroy()
        emptyTexture = null
        tileData.values.forEach { it.release() }
        tileData.clear()
        tilesRendered.clear()
    }

    /**
     * Unlike destroy, drops texture references without destroying them and keeps tileData, so
     * later lookups rebuild textures from the retained buffers.
     */
    internal fun contextLost() {
        textures.clear()
        emptyTexture = null
    }

    internal fun containsTile(dataTile: DataTile<FloatArray>): Boolean {
        // With no cache set, only a built texture or an already loaded buffer counts.
        return dataTile in textures || dataTile in tileData || tileCache?.contains(dataTile) ?: false
    }

    /**
     * Checks ancestors from the nearest upward and stops at the first one present.
     */
    internal fun containsParent(dataTile: DataTile<FloatArray>): Boolean {
        var parent = dataTile.parent
        while (parent != null) {
            if (containsTile(parent)) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    /**
     * The fallback is not marked as rendered; it never enters textures, so purge never destroys
     * it.
     */
    internal fun getOrCreateTexture(tile: DataTile<FloatArray>): Texture {
        return findOrCreateTextureOrNull(tile)?.also {
            tilesRendered += tile
        } ?: getOrCreateEmptyTexture()
    }

    /**
     * Attempts to locate the closest parent tile for [targetTile] in the cache, and apply the part of its
     * texture covering [targetTile] to [textureDetails]. If no surrogate texture is found, the
     * [GridTextureManager.emptyTexture] is used.
     */
    internal fun configureTextureWithPlaceholders(targetTile: DataTile<FloatArray>, textureDetails: TextureDetails) {
        findOrCreateTextureOrNull(targetTile)?.also { texture ->
            tilesRendered += targetTile
            textureDetails.texture = texture
            textureDetails.resetDetails()
            return
        }
        // Walks up from the nearest ancestor, e.g. a z=5 target tries z=4, then z=3. The ancestor,
        // not the target, is marked so its texture survives purge.
        var parent = targetTile.parent
        while (parent != null) {
            val surrogateTexture = findOrCreateTextureOrNull(parent)
            if (surrogateTexture != null) {
                tilesRendered += parent
                textureDetails.texture = surrogateTexture
                textureDetails.adjustDetailsForTile(targetTile.x, targetTile.y, targetTile.z, parent.z)
                return
            }
            parent = parent.parent
        }
        textureDetails.texture = getOrCreateEmptyTexture()
        textureDetails.resetDetails()
    }

    internal fun getOrCreateEmptyTexture(): Texture {
        // Built once and reused until destroy or contextLost clears it.
        return emptyTexture ?: textureFactory(emptyTileSize, emptyTileData)
            .also { emptyTexture = it }
    }

    private fun findOrCreateTextureOrNull(tile: DataTile<FloatArray>): Texture? {
        return textures[tile] ?: findTileData(tile)?.let { rawData ->
            val texture = when (rawData.size) {
                0 -> textureFactory(emptyTileSize, emptyTileData)
                else -> textureFactory(tile.size, rawData)
            }
            texture
        }?.also { textures[tile] = it }
    }

    private fun findTileData(tile: DataTile<FloatArray>): DataBuffer? {
        // Loaded buffers stay in tileData so textures can be rebuilt without reloading.
        return tileData[tile] ?: tileCache?.load(tile)?.also { tileData[tile] = it }
    }

    internal fun inspect(point: GeoPoint, time: DataTime?): Double {
        // Only tiles whose time equals the given one (null matches only null) and that have a live
        // texture are searched, highest zoom first.
        return tileData.entries.filter { it.key.time == time }.sortedByDescending { it.key.z }.find { (tile, _) ->
            tile in textures && MercatorProjection.convertToBounds(tile, tile.scheme).contains(
                point, true
            )
        }?.let { (tile, rawData) ->
            val index = TiledGridSource.calculatePixelIndex(point, tile.z, tile.size.width.toInt()) * 4
            if (index < rawData.size) {
                rawData.getFloat(index).toDouble()
            } else {
                Double.NaN
            }
        } ?: Double.NaN
    }
}
