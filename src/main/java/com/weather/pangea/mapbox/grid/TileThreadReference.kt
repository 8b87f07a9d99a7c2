package com.weather.pangea.mapbox.grid

import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.release
import com.weather.pangea.data.retain

import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

/**
 * Hands sets of tiles over to the renderer, retaining and releasing the tiles as the sets are swapped.
 */
internal class TileThreadReference {
    private val mainThreadValue: AtomicRef<Set<DataTile<SunPackedData>>?> = atomic(null)

    /**
     * The set of tiles currently used by the renderer.
     */
    internal var renderValue = emptySet<DataTile<SunPackedData>>()
            private set

    /**
     * Sets the tiles the renderer should pick up next, releasing a pending set that was not used yet.
     * @param tiles The tiles to display
     */
    internal fun change(tiles: Set<DataTile<SunPackedData>>) {
        // Retained before it is published, so the set stays alive while pending. A pending set
        // that is replaced before the renderer takes it is released here.
        tiles.retain()
        val oldValue = mainThreadValue.getAndSet(tiles)
        oldValue?.release()
    }

    /**
     * Takes the pending set as the render value. Returns whether the render value changed.
     */
    internal fun useCurrent(): Boolean {
        val currentValue = mainThreadValue.getAndSet(null) ?: return false
        // The same set was handed over again. The render value already holds a retain, so the
        // extra one from change is dropped.
        if (currentValue === renderValue) {
            currentValue.release()
            return false
        }
        // The previous render set is released only once a new set replaces it.
        renderValue.release()
        renderValue = currentValue
        return true
    }
}
