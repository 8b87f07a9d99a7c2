/*
 * Caches textures per map tile for packed data that holds several time layers, and builds each
 * texture only when a time is first asked for. configureCache must run first so that each tile in
 * the current set has one entry and entries for dropped tiles are freed. Lookups then match a
 * requested instant to the latest layer at or before it, using a list of times sorted by time.
 * retainTime and retainTweenTime free every texture except the one or two the current frame needs.
 * Each entry keeps a retain on its data until the entry is destroyed or the data is replaced.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.mapbox.internal.toMapboxId
import kotlin.collections.binarySearchBy
import kotlin.time.DurationUnit
import kotlin.time.Instant

/**
 * createTexture builds a texture from one layer of the data at the tile's size; a null result is
 * stored and returned as null, so the next lookup tries again.
 */
internal class PackedTileTextureCache(
    private val createTexture: (data: SunPackedData, layerIndex: Int, size: Size) -> Texture?
) {
    private inner class TileCache(
        internal val tile: DataTile<SunPackedData>,
        private var data: SunPackedData
    ) {

        /**
         * Pairs of (time, layer index) sorted by time, with null times dropped; positions in this
         * list index the textures array, while the layer index is what is passed to createTexture.
         */
        private var timeIndexes = getTimeIndexes(data)
        private var textures = arrayOfNulls<Texture?>(data.times.size)

        private fun getTimeIndexes(data: SunPackedData) =
            data.times.mapIndexedNotNull { index, instant -> instant?.let { it to index } }
                .sortedBy { (time, _) -> time }

        init {
            // Matched by the release in destroy or setData, so the data stays alive while this
            // entry may still build textures from it.
            data.retain()
        }

        private fun setData(value: SunPackedData) {
            // Retaining the new value before releasing the old keeps the object alive when both
            // are the same instance.
            value.retain()
            data.release()
            data = value
        }

        internal fun updateData(data: SunPackedData) {
            // When the time list is unchanged, the old data and textures are kept. Otherwise
            // textures for times present in both lists move to their new slot and the rest are
            // destroyed: with old times [t1, t2], a texture at t2 and new times [t2, t3],
            // findExactTime(t2) is 0, so the texture moves to slot 0.
            if (data.times != this.data.times) {
                val oldIndexes = timeIndexes
                val oldTextures = textures
                setData(data)
                timeIndexes = getTimeIndexes(data)
                textures = arrayOfNulls(data.times.size)
                for (index in oldIndexes.indices) {
                    oldTextures[index]?.let { oldTexture ->
                        val (time) = oldIndexes[index]
                        val newIndex = findExactTime(time)
                        if (newIndex >= 0) {
                            textures[newIndex] = oldTexture
                        } else {
                            oldTexture.destroy()
                        }
                    }
                }
            }
        }

        internal fun getOrCreateTexture(time: Instant) = findTime(time)?.let { index ->
            textures[index] ?: createTexture(index)
        }

        internal fun contains(time: Instant) = findTime(time) != null

        internal fun retainTime(time: Instant) {
            val index = findTime(time)
            if (index == null) {
                cleanupTextures()
                return
            }
            for (i in timeIndexes.indices) {
                if (index == null || i != index) {
                    textures[i]?.destroy()
                    textures[i] = null
                }
            }
        }

        internal fun configureTween(tweenTime: Instant, results: PackedTweenTexture) {
            findTime(tweenTime)?.let { index ->
                val nextIndex = index + 1
                val (time) = timeIndexes[index]
                results.startTime = time
                results.texture1 = textures[index] ?: createTexture(index)
                // A second texture is set only when the requested time falls after the found time
                // and a later time exists. With times 10:00 and 10:10 and a request at 10:04, the
                // ratio is 4 / 10 = 0.4.
                if (tweenTime != time && nextIndex <= timeIndexes.lastIndex && time != tweenTime) {
                    results.texture2 = textures[nextIndex] ?: createTexture(nextIndex)
                    val (nextTime) = timeIndexes[nextIndex]
                    results.tweenRatio =
                        (tweenTime - time).toDouble(DurationUnit.MILLISECONDS) / (nextTime - time).toDouble(
                            DurationUnit.MILLISECONDS
                        )
                    results.nextTime = nextTime
                }
            }
        }

        internal fun retainTweenTime(time: Instant) {
            val index = findTime(time)
            if (index == null) {
                cleanupTextures()
                return
            }
            // Keeps the found slot and the following one, the same pair configureTween reads.
            val tweenIndex = index + 1
            for (i in timeIndexes.indices) {
                if (index == null || i != index && i != tweenIndex) {
                    textures[i]?.destroy()
                    textures[i] = null
                }
            }
        }

        // Index of the latest time at or before the given time, or null if all times are later
        private fun findTime(time: Instant) =
            when (val foundIndex = timeIndexes.binarySearchBy(time) { (foundTime) -> foundTime }) {
                in timeIndexes.indices -> foundIndex
                else ->
                    if ((-foundIndex) - 1 == 0) null
                    else (-foundIndex) - 2
            }

        /**
         * Returns a negative value when the time is not in the list, which updateData treats as a
         * texture to destroy.
         */
        private fun findExactTime(time: Instant) =
            timeIndexes.binarySearchBy(time) { (foundTime) -> foundTime }

        /**
         * Stores the result in the slot, so later lookups for the same time reuse it.
         */
        private fun createTexture(index: Int): Texture? {
            val (_, layerIndex) = timeIndexes[index]
            val texture = createTexture(data, layerIndex, tile.size)
            textures[index] = texture
            return texture
        }

        internal fun destroy() {
            destroyTextures()
            data.release()
        }

        internal fun destroyTextures() = cleanupTextures()

        /**
         * Drops the references without calling destroy, unlike destroyTextures.
         */
        internal fun clearTextures() {
            for (i in textures.indices) {
                textures[i] = null
            }
        }

        private fun cleanupTextures() {
            for (i in textures.indices) {
                textures[i]?.destroy()
                textures[i] = null
            }
        }
    }

    private val caches = mutableMapOf<CanonicalTileID, TileCache>()


    internal fun configureCache(tiles: Set<DataTile<SunPackedData>>) {
        // An explicit iterator lets entries for tiles no longer in the set be removed while
        // looping; their textures are destroyed and their data released.
        val it = caches.iterator()
        while (it.hasNext()) {
            val (_, textureCache) = it.next()
            if (textureCache.tile !in tiles) {
                textureCache.destroy()
                it.remove()
            }
        }
        // Tiles with null data get no entry, and entries are keyed by the Mapbox tile id, so a
        // later tile with the same id updates the existing entry.
        tiles.forEach { tile ->
            tile.data?.let { data ->
                val tileId = tile.toMapboxId()
                val cache = caches[tileId]
                if (cache == null) {
                    caches[tileId] = TileCache(tile, data)
                } else {
                    cache.updateData(data)
                }
            }
        }
    }

    internal fun retainTime(time: Instant) {
        caches.values.forEach { it.retainTime(time) }
    }

    internal fun retainTweenTime(time: Instant) {
        caches.values.forEach { cache -> cache.retainTweenTime(time) }
    }

    internal fun findTexture(tileToShow: CanonicalTileID, time: Instant): Texture? =
        caches[tileToShow]?.getOrCreateTexture(time)

    internal fun contains(tileToShow: CanonicalTileID, time: Instant) =
        caches[tileToShow]?.contains(time) == true

    internal fun configureTween(
        tileToShow: CanonicalTileID,
        tweenTime: Instant,
        results: PackedTweenTexture
    ) {
        caches[tileToShow]?.configureTween(tweenTime, results)
    }

    internal fun clear() {
        caches.values.forEach { it.clearTextures() }
    }

    internal fun clean() {
        caches.values.forEach { it.destroyTextures() }
    }

    internal fun destroy() {
        caches.values.forEach { it.destroy() }
        caches.clear()
    }
}
