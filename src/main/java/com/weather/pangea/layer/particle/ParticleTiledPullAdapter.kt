package com.weather.pangea.layer.particle

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.source.particle.ParticleSource

/**
 * An adapter for a [ParticleLayer].
 */
@InternalPangeaApi
interface ParticleTiledPullAdapter<SourceT : ParticleSource, TilesetT> : ParticleAdapter<SourceT>, Activatable {

  /**
   * Notifies whether the adapter is loading.
   */
  fun isLoadingChanged(): EventSource<Boolean>

  /**
   * Prefetches content for a tileset.
   */
  fun prefetch(tileset: TilesetT)

  /**
   * Binds a particle layer to tilesets.
   */
  fun bind(displayTileset: TilesetT, loadingTileset: TilesetT)

  /**
   * Attempts to retry retrieving resources that have failed.
   */
  fun retry()

}
