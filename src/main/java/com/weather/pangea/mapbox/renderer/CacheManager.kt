package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.internal.TileCache
import com.weather.pangea.mapbox.internal.mapboxFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the tile cache of the sequence a renderer layer shows. A sequence of another runtime
 * starts an empty cache; one of the same runtime keeps the tiles.
 */
class CacheManager {
    private val state = MutableStateFlow<CacheState?>(null)

    /**
     * The current sequence with its cache, or null while there is no sequence.
     */
    val stateFlow: StateFlow<CacheState?>
        get() = state

    var sequence: TimeSequence? = null
        set(value) {
            field = value
            val current = state.value
            state.value = when {
                value == null -> null
                current != null && current.sequence.runtime == value.runtime -> CacheState(value, current.cache)
                else -> CacheState(value, mapboxFactory.createTileCache())
            }
        }

    fun destroy() {
        sequence = null
    }

    class CacheState(val sequence: TimeSequence, val cache: TileCache)
}
