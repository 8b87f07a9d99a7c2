package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile
import com.weather.pangea.source.Tileset

/**
 * Fetches the tiles of one component grid of a particle source and keeps them as a tile group.
 */
internal interface GridTileFetcher {
    /** The tiles that cover the view and those fetched so far. */
    val tiles: ExperimentalParticleAdapter.TileGroup

    val isLoading: Boolean

    val hasFailure: Boolean

    /**
     * Fetches the tiles of [tileset] for [dataCoveringTiles], the view being [visualCoveringTiles];
     * true when the tile group changed.
     */
    fun fetch(
        tileset: Tileset?,
        visualCoveringTiles: Set<Tile>,
        dataCoveringTiles: Set<Tile>,
        preload: Boolean,
        blend: Boolean
    ): Boolean

    /** Drops a fetch that failed, so the next one retries it; true when there was one. */
    fun clearForRetry(): Boolean

    /** Stops fetching and empties the tile group; true when a fetch was going on. */
    fun cancel(): Boolean
}
