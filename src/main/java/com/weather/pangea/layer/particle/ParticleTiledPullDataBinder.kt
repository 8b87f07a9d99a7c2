/*
 * Adapts LayerDataBinder calls to a ParticleTiledPullAdapter: times given to bind and prefetch
 * become tilesets by asking the source, and those tilesets go to the adapter. Loading state,
 * retry, activation and disposal are forwarded unchanged, so the binder keeps no state beyond its
 * two references.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.source.particle.ParticleSource
import kotlin.time.Instant

@ExperimentalPangeaApi
class ParticleTiledPullDataBinder<SourceT : ParticleSource, TilesetT>(
         private val adapter: ParticleTiledPullAdapter<SourceT, TilesetT>,
         private val source: SourceT)
    : LayerDataBinder, Activatable {

  /**
   * Tilesets come from the source by time alone, so a new sequence is dropped.
   */
  override fun changeSequence(sequence: TimeSequence?) {
    // Ignored
  }

  /**
   * Defers to the default implementation in LayerDataBinder.
   */
  override fun changeSecondarySequence(sequence: TimeSequence?) {
    super<LayerDataBinder>.changeSecondarySequence(sequence)
  }

  override val isLoadingChanged: EventSource<Boolean> get() = adapter.isLoadingChanged()

  override fun retry() = adapter.retry()

  @Suppress("UNCHECKED_CAST")
  override fun bind(displayTime: Instant?, preloadTime: Instant?, isPreloading: Boolean,
                    tweendDisplayEndTime: Instant?, tweenLoadEndTime: Instant?) {

    // A null display time yields a null display tileset; the tween end times are not used.
    val displayTileset = displayTime?.let { findTileset(it) }
    // When not preloading, the loading tileset is the display tileset; when preloading it comes
    // from preloadTime, and is null if that time is null.
    val loadingTileset = if (isPreloading) preloadTime?.let { findTileset(it) } else displayTileset

    // These unchecked casts pass a null tileset through to the adapter when a time was null.
    adapter.bind(displayTileset as TilesetT, loadingTileset as TilesetT)
  }

  @Suppress("UNCHECKED_CAST")
  override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
    // A null time gives a null tileset, which is still passed to prefetch.
    val tileset = time?.let { findTileset(it) }
    adapter.prefetch(tileset as TilesetT)
  }

  private fun findTileset(time: Instant): TilesetT {
    @Suppress("UNCHECKED_CAST")
    return source.findTileset(time) as TilesetT
  }

  override fun activate() = adapter.activate()

  override val isActive: Boolean get() = adapter.isActive

  override fun deactivate() = adapter.deactivate()

  override fun dispose() = adapter.dispose()

  override val isDisposed: Boolean get() = adapter.isDisposed
}
