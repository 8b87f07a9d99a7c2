/*
 * Fulfils the LayerDataBinder contract with members that do nothing, for a layer that has no data
 * to bind. Its activation state is kept by the delegated ActivatableReference.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.data.TimeSequence

import kotlin.time.Instant

/**
 * An implementation of [LayerDataBinder] that does nothing.
 */
class EmptyLayerDataBinder : LayerDataBinder, Activatable by ActivatableReference() {
    /**
     * Created from false, and nothing in this class ever triggers it, so listeners see no loading
     * changes.
     */
    private val loadingChangedSource: EventSource<Boolean> = eventSourceOf(false)
    override fun changeSequence(sequence: TimeSequence?) {
    }

    /**
     * All arguments are ignored, and nothing is fetched or rendered.
     */
    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?
    ) {
    }

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
    }

    override fun retry() {
    }

    override val isLoadingChanged: EventSource<Boolean> = loadingChangedSource
}
