package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.data.TimeSequence

import kotlin.time.Instant

/**
 * Provides a way to interact with and bind a display time to a layer.
 */
interface LayerDataBinder : Activatable {
    /**
     * Retry the [bind] call that most recently failed.
     * If called retry will fetch the data that failed to load previously.
     */
    fun retry()

    /**
     * Show the load data for the [displayTime] on the [MapViewport].
     */
    fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant? = null,
        tweenLoadEndTime: Instant? = null
    )

    /**
     * Update the [TimeSequence] used by this visualizer, from this point forward data fetching
     * and rendering should result from the new [sequence].
     */
    fun changeSequence(sequence: TimeSequence?)

    /**
     * This has an empty default body, so binders that only use one sequence do not need to
     * override it. Implementations that do not override it ignore secondary sequence changes
     * without failing.
     */
    fun changeSecondarySequence(sequence: TimeSequence?) {}

    /**
     * Fetch and cache the data for the layer at the requested [time], without rendering it.
     */
    fun prefetch(time: Instant?, tweenEndTime: Instant? = null)

    /**
     * Event of when a layer's loading state changes
     */
    val isLoadingChanged: EventSource<Boolean>
}
