/*
 * Serves a fixed, in-memory list of radar sweeps as a radar source that is ready as soon as it is
 * built. Both fetch methods answer at once with a StaticProgress that carries the current
 * iteration as its token, or null when the caller's token already matches. The change method
 * replaces the list, bumps the iteration and emits removed, added and changed events in that
 * order. Disposal completes the added and removed event sources before the base class is disposed.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.nextId
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.StaticProgress

@ExperimentalPangeaApi
class StaticRadarSource(
    sweeps: List<RadarSweep>,
    id: String = nextId("static-radar-source"),
    override val units: Any? = null
) : RadarSource(id) {

    override var sweeps = sweeps
        private set

    /**
     * Counts effective changes; its value is the token handed out with each fetch.
     */
    private var iteration = 0L
    private val addedSource = createEventSource<List<RadarSweep>>()
    private val removedSource = createEventSource<List<RadarSweep>>()

    constructor(sweeps: List<RadarSweep>) :
        this(sweeps, nextId("static-radar-source"))

    constructor(sweeps: List<RadarSweep>, options: StaticRadarSourceOptions) :
        this(sweeps, options.id ?: nextId("static-radar-source"))

    init {
        // No loading step precedes use, so the source is marked ready during construction.
        markReady()
    }

    /**
     * Always empty; fetchVolume returns the flat sweep list instead.
     */
    override val volumes: List<RadarVolume> = emptyList()

    override val added: EventSource<List<RadarSweep>>
        get() = addedSource

    override val removed: EventSource<List<RadarSweep>>
        get() = removedSource

    override fun fetchSweeps(
        sweepAngles: List<Double>,
        options: RadarSweepFetchOptions,
        callback: (progress: FetchProgress<List<RadarSweep>>) -> Unit
    ): FetchProgress<List<RadarSweep>>? {
        // The token is the iteration; a matching token means the caller already has the current sweeps
        return options.token.let {
            // With iteration 2, a token of 2L yields null, while an Int 2 or a null token yields a
            // new StaticProgress.
            if (it is Long && it == iteration) null
            else StaticProgress(iteration, sweeps)
        }
    }

    override fun fetchVolume(
        options: RadarVolumeFetchOptions,
        callback: (progress: FetchProgress<List<RadarSweep>>) -> Unit
    ): FetchProgress<List<RadarSweep>>? {
        // This is the same token check as fetchSweeps; the time and angles are not read, and the
        // callback is never invoked.
        return options.token.let {
            if (it is Long && it == iteration) null
            else StaticProgress(iteration, sweeps)
        }
    }

    fun change(sweeps: List<RadarSweep>) {
        // List equality depends on order, so a reordering alone still bumps the iteration.
        if (this.sweeps != sweeps) {
            // With old [a, b] and new [b, c], removed is [a] and added is [c]; shared sweeps land
            // in neither list.
            val removedSweeps = this.sweeps - sweeps.toSet()
            val addedSweeps = sweeps - this.sweeps.toSet()
            this.sweeps = sweeps
            iteration += 1

            // Changed fires even when both differences are empty, as after a pure reorder.
            if (removedSweeps.isNotEmpty()) removedSource.trigger(removedSweeps)
            if (addedSweeps.isNotEmpty()) addedSource.trigger(addedSweeps)
            changedSource.trigger(Unit)
        }
    }

    override fun dispose() {
        // The subclass's own event sources are completed before the base disposal runs.
        addedSource.complete()
        removedSource.complete()
        super.dispose()
    }
}
