package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.source.Tileset

@ExperimentalPangeaApi
@InternalPangeaApi
interface PullAdapter : LayerAdapter, Activatable {
    /**
     * Show the load data for the [displayTileset] on the [MapViewport]. Will fetch and cache
     * data for the [loadingTileset].
     */
    fun bind(displayTileset: Tileset?, loadingTileset: Tileset?)
    fun prefetch(tileset: Tileset?)
    fun changeSequence(sequence: TimeSequence?)
    fun retry()
    val isLoadingChanged: EventSource<Boolean>
    /**
     * The default getter returns null and the default setter discards the value. Adapters that do
     * not override this never report a refresh.
     */
    var refreshed: (() -> Unit)?
        get() = null
        set(value) = Unit
}
