package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile
import com.weather.pangea.source.Tileset

/**
 * A no-op fetcher that never loads, never fails and always has an empty tile group.
 */
internal object EmptyGridFetcher : GridTileFetcher {
    /**
     * One empty group created once and shared by all callers.
     */
    override val tiles = ExperimentalParticleAdapter.TileGroup()
    override val isLoading = false
    override val hasFailure = false
    /**
     * Ignores every argument and always returns false, so this fetcher never requests tiles.
     */
    override fun fetch(
        tileset: Tileset?,
        visualCoveringTiles: Set<Tile>,
        dataCoveringTiles: Set<Tile>,
        preload: Boolean,
        blend: Boolean
    ) = false

    override fun clearForRetry() = false
    override fun cancel() = false
}
