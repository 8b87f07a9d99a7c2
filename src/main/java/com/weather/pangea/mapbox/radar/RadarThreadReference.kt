/*
 * Passes sweep lists from change to useCurrent through an atomic slot, calling retain on each
 * incoming list and release on any list that is replaced before use, that is already the render
 * list, or that renderValue gives up.
 */
package com.weather.pangea.mapbox.radar

import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import kotlinx.atomicfu.atomic

/**
 * A radar list wrapper to handle removal across threads.
 */
internal class RadarThreadReference {
    private val mainThreadValue = atomic<List<RadarSweepRepresentation>?>(null)
    internal var renderValue: List<RadarSweepRepresentation> = emptyList()
        private set

    internal fun change(sweeps: List<RadarSweepRepresentation>) {
        sweeps.retain()
        val previousValue = mainThreadValue.getAndSet(sweeps)
        previousValue?.release()
    }

    internal fun useCurrent(): Boolean {
        val value = mainThreadValue.getAndSet(null) ?: return false
        // The pending list is the one already rendering, so its extra retain is released and no
        // change is reported.
        if (value === renderValue) {
            value.release()
            return false
        }

        renderValue.release()
        renderValue = value

        return true
    }
}
