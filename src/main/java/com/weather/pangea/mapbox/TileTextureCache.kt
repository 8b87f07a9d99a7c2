package com.weather.pangea.mapbox

import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails

/**
 * Textures of data tiles, made with [createTexture] on the render thread and kept while their
 * tile stays available.
 */
internal class TileTextureCache<DataT>(private val createTexture: (DataTile<DataT>) -> Texture?) {
    private val textures = HashMap<DataTile<DataT>, Texture>()

    /**
     * The texture for each of [coveringTiles], keyed by its plain tile: the texture of the
     * available tile at the same place, else of its nearest available ancestor, scaled to the
     * covering tile. Textures of tiles no longer available are destroyed.
     */
    fun createTextures(
        coveringTiles: Set<DataTile<DataT>>,
        availableTiles: Set<DataTile<DataT>>
    ): Map<Tile, TextureDetails> {
        textures.keys.filter { it !in availableTiles }.forEach { textures.remove(it)?.destroy() }
        for (tile in availableTiles) {
            if (tile !in textures) {
                createTexture(tile)?.let { textures[tile] = it }
            }
        }
        val byPlace = textures.entries.associate { (tile, texture) -> Triple(tile.x, tile.y, tile.z) to texture }
        val result = HashMap<Tile, TextureDetails>()
        for (tile in coveringTiles) {
            for (z in tile.z downTo 0) {
                val shift = tile.z - z
                val texture = byPlace[Triple(tile.x shr shift, tile.y shr shift, z)] ?: continue
                result[Tile(tile.x, tile.y, tile.z, tile.size)] = TextureDetails(texture).apply {
                    if (shift > 0) adjustDetailsForTile(tile.x, tile.y, tile.z, z)
                }
                break
            }
        }
        return result
    }

    /** Destroys every texture; the context is still current. */
    fun clean() {
        textures.values.forEach { it.destroy() }
        textures.clear()
    }

    /** Forgets every texture without destroying it, as the context that held them is gone. */
    fun clear() {
        textures.clear()
    }
}
