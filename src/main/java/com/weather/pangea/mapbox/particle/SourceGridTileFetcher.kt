package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridFetchOptions
import com.weather.pangea.source.grid.TiledGridSource

/** Fetches particle textures from [source]. */
internal class SourceGridTileFetcher(
    private val source: TiledGridSource,
    private val callback: () -> Unit,
) : GridTileFetcher {

    /**
     * Replacing the progress disposes the previous one, while assigning the same instance again
     * does nothing, so an operation in use is never disposed.
     */
    private var progress: FetchProgress<List<DataTile<FloatArray>>>? = null
        set(value) {
            if (field != value) {
                field?.dispose()
                field = value
            }
        }

    override var tiles = ExperimentalParticleAdapter.TileGroup()
        private set

    override val isLoading: Boolean
        get() = progress?.isPending == true

    override val hasFailure: Boolean
        get() = (progress?.failed ?: 0) > 0

    override fun fetch(
        tileset: Tileset?,
        visualCoveringTiles: Set<Tile>,
        dataCoveringTiles: Set<Tile>,
        preload: Boolean,
        blend: Boolean,
    ): Boolean {
        // A null tileset still reaches source.fetch, but with an empty tile list, and the covering
        // tiles become empty.
        val (coveringTiles, dataTiles) =
            if (tileset == null) {
                // When the tileset is not set, it is impossible to construct DataTile objects,
                // so they cannot be used for fetch() and internal state.
                Pair(emptyList(), emptyList())
            } else {
                // Even if they represent the same tile, visual and data tiles are distinct
                // objects in an effort to emphasize their distinction.
                val visualTiles =
                    visualCoveringTiles.map { tile ->
                        DataTile<FloatArray>(
                            tile.x,
                            tile.y,
                            tile.z,
                            tileset.tileSize,
                            tileset.time
                        )
                    }
                val dataTiles =
                    dataCoveringTiles.map { tile ->
                        DataTile<FloatArray>(
                            tile.x,
                            tile.y,
                            tile.z,
                            tileset.tileSize,
                            tileset.time
                        )
                    }
                Pair(visualTiles, dataTiles)
            }
        // A null result means no new operation was started.
        val progress = source.fetch(
            dataTiles,
            TiledGridFetchOptions(blend, preload, this.progress?.token),
        ) { progress ->
            // Update `tiles` as the fetch progresses.
            tiles = tiles.copy(dataTiles = progress.result.orEmpty().toSet())
            // The callback runs after every progress update, once `tiles` already holds that
            // update's results.
            callback()
        }
        when {
            // New fetch operation has started.
            progress != null -> {
                // Assigning here disposes the operation this one replaces.
                this.progress = progress
                tiles =
                    ExperimentalParticleAdapter.TileGroup(
                        // Copy the set to prevent tile group from holding a reference to a
                        // collection that may be modified during use.
                        coveringTiles.toHashSet(),
                        progress.result.orEmpty().toSet(),
                    )
                return true
            }
            // No new fetch operation was started.
            else -> {
                // The only change is that we have (potentially) different covering tiles.
                if (coveringTiles.toHashSet() != tiles.coveringTiles) {
                    // Copy the set to prevent tile group from holding a reference to a
                    // collection that may be modified during use.
                    tiles = tiles.copy(coveringTiles = coveringTiles.toHashSet())
                    // True means `tiles` changed and must be redrawn.
                    return true
                }
            }
        }
        // False only when no new fetch started and the covering tiles are unchanged.
        return false
    }

    override fun cancel(): Boolean {
        // Reports whether there was anything to cancel, and the setter disposes that progress.
        val hasProgress = progress != null
        progress = null
        tiles = ExperimentalParticleAdapter.TileGroup()
        return hasProgress
    }

    override fun clearForRetry(): Boolean {
        // Clears only when at least one tile failed, so a caller retries only after a failure.
        // With no progress it returns false.
        if ((progress?.failed ?: 0) > 0) {
            progress = null
            tiles = ExperimentalParticleAdapter.TileGroup()
            return true
        }
        return false
    }
}
