/*
 * Binds layer times to a tiled source by looking up a tileset for each time and handing the
 * tilesets to the pull adapter. Activation, loading events, sequence changes and retry pass
 * straight through to the adapter. The tween end times are accepted but not used.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.source.Tiled
import kotlin.time.Instant

@ExperimentalPangeaApi
internal class TiledPullDataBinder(
    private val adapter: PullAdapter,
    private val source: Tiled
) : LayerDataBinder, Activatable by adapter {

    override val isLoadingChanged: EventSource<Boolean> get() = adapter.isLoadingChanged

    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?
    ) {
        val displayTileset = displayTime?.let { source.findTileset(it) }
        // When not preloading, the display tileset is also passed as the preload tileset, so the
        // adapter loads only what is displayed.
        val preloadTileset = if (isPreloading) {
            preloadTime?.let { source.findTileset(it) }
        } else {
            displayTileset
        }
        adapter.bind(displayTileset, preloadTileset)
    }

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        // A null time gives a null tileset, which is still passed on to the adapter.
        val tileset = time?.let { source.findTileset(it) }
        adapter.prefetch(tileset)
    }

    override fun changeSequence(sequence: TimeSequence?) = adapter.changeSequence(sequence)
    override fun retry() = adapter.retry()
}
