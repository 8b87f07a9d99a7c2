package com.weather.pangea.source.choropleth

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.data.AdministrativeFeatures
import com.weather.pangea.data.AdministrativeFeaturesEvent
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source

/**
 * Source for providing choropleth (boundary shape) data.
 */
@ExperimentalPangeaApi
abstract class ChoroplethSource(id: String) : Source(id) {
    /**
     * Event source containing [AdministrativeFeaturesEvent]s for added features.
     */
    protected val addedSource: TriggerableEventSource<AdministrativeFeaturesEvent> =
        createEventSource()

    /**
     * Event source containing [AdministrativeFeaturesEvent]s for removed features.
     */
    protected val removedSource: TriggerableEventSource<AdministrativeFeaturesEvent> =
        createEventSource()

    /**
     * Event source used for notifying clients of newly
     * added boundaries.
     */
    open val added: EventSource<AdministrativeFeaturesEvent>
        get() = addedSource

    /**
     * Event source used for notifying clients of newly
     * removed boundaries.
     */
    open val removed: EventSource<AdministrativeFeaturesEvent>
        get() = removedSource

    /**
     * Nullable, so callers must handle a source that currently has no features to report.
     */
    abstract val features: AdministrativeFeatures?

    /**
     * Fetch choropleth (boundary shape) data.
     */
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: ChoroplethFetchOptions = ChoroplethFetchOptions(),
        callback: (result: FetchProgress<AdministrativeFeatures>) -> Unit = {},
    ): FetchProgress<AdministrativeFeatures>

    /**
     * Completes the added and removed streams so subscribers learn that no more boundary events
     * will come, then finishes with the base class disposal. Dispose each source once, since this
     * completes both streams on every call.
     */
    override fun dispose() {
        addedSource.complete()
        removedSource.complete()
        super.dispose()
    }
}
