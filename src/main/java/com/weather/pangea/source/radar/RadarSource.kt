package com.weather.pangea.source.radar

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source

/**
 * A source of radar data.
 */
@ExperimentalPangeaApi
abstract class RadarSource(id: String) : Source(id) {
    /**
     * Return an event which is fired when new radar sweeps have been added.
     */
    abstract val added: EventSource<List<RadarSweep>>

    /**
     * Return an event which is fired when radar sweeps are removed.
     */
    abstract val removed: EventSource<List<RadarSweep>>

    /**
     * Returns the currently loaded volumes.
     */
    abstract val volumes: List<RadarVolume>

    /**
     * Return all currently available radar sweeps.
     */
    abstract val sweeps: List<RadarSweep>

    /**
     * Fetch radar sweeps.
     *
     * @param sweepAngles The requested sweep angle(s) of the sweeps to fetch.
     * @param options An object which describes the time of the volume(s) to be fetched.
     * @param callback Called to notify the caller as sweeps become available.
     * @return the progress of the fetch
     */
    abstract fun fetchSweeps(
        sweepAngles: List<Double>,
        options: RadarSweepFetchOptions = RadarSweepFetchOptions(),
        callback: (FetchProgress<List<RadarSweep>>) -> Unit = {},
    ): FetchProgress<List<RadarSweep>>?

    /**
     * Fetch radar sweeps.
     *
     * @param options An object which describes the volume(s) to be fetched.
     * @param callback Called to notify the caller as sweeps become available.
     * @return the progress of the fetch
     */
    abstract fun fetchVolume(
        options: RadarVolumeFetchOptions = RadarVolumeFetchOptions(),
        callback: (FetchProgress<List<RadarSweep>>) -> Unit = {},
    ): FetchProgress<List<RadarSweep>>?

    /**
     * Return the units of the data.
     */
    abstract val units: Any?
}
