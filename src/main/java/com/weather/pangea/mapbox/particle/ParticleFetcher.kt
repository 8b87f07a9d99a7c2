/*
 * Works out which map tiles the viewport covers for a particle tileset and has three grid tile
 * fetchers (speed, direction and an optional style grid) load them. fetch recomputes coverage and
 * starts the fetchers. Changes in tileset or coverage, and each fetcher's own callback, all lead
 * to updateValues, which publishes the loading state and passes a Tiles bundle to callback. When
 * nothing is loading and preload is off, the failure listener gets the coverage, tileset and blend
 * flag if any fetcher failed, or null otherwise. deactivate cancels all fetchers, and activate
 * refetches the remembered tileset.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.intersection
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.particle.ExperimentalParticleAdapter.Tiles
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

internal class ParticleFetcher(
    private val map: AbstractMapboxViewport,
    source: SpeedDirectionParticleSource,
    private val preload: Boolean,
    private var blend: Boolean,
    private val callback: (SpeedDirectionParticleTileset?, Tiles) -> Unit = { _, _ -> }
) : Activatable {

    override var isActive = false
        private set
    override var isDisposed: Boolean = false
        private set

    private var tileset: SpeedDirectionParticleTileset? = null

    private val isLoadingSource: TriggerableEventSource<Boolean> = createEventSource()
    private var isLoading by event(isLoadingSource, false)

    private var failureListener: (Any?) -> Unit = {}
    private var coveringTiles = emptySet<Tile>()

    fun isLoadingChanged(): EventSource<Boolean> = isLoadingSource

    // These casts throw at construction if a grid source is not a TiledGridSource; each fetcher's
    // callback reads the tileset field, so results report against the latest fetch.
    private val speedFetcher = SourceGridTileFetcher(source.speedSource as TiledGridSource) { updateValues(tileset) }
    private val directionFetcher = SourceGridTileFetcher(source.directionSource as TiledGridSource) { updateValues(tileset) }
    // With no style source, EmptyGridFetcher is used so the calls below need no null checks.
    private val styleFetcher: GridTileFetcher = source.styleSource?.let {
        SourceGridTileFetcher(it as TiledGridSource) { updateValues(tileset) }
    } ?: EmptyGridFetcher
    private val mapZoomRange = 0..25

    internal fun fetch(tileset: SpeedDirectionParticleTileset?, forceCallback: Boolean) {
        val oldCoveringTiles = coveringTiles
        // A callback is due when forced or when the tileset changed; the results of cancel or
        // fetch are or-ed in below.
        var doCallback = forceCallback || tileset != this.tileset
        this.tileset = tileset

        val zoomRange = tileset?.getZoomRange()
        when {
            tileset == null || zoomRange == null -> {
                coveringTiles = emptySet()
                isLoading = false
                // Infix or does not short-circuit, so all three cancels run even after one returns
                // true.
                doCallback = doCallback or
                    speedFetcher.cancel() or
                    directionFetcher.cancel() or
                    styleFetcher.cancel()
            }
            else -> {
                // Coverage spans the full map zoom range, while availableTiles uses only the zoom
                // range that all grids share.
                coveringTiles = map.calculateTiles(mapZoomRange, tileSize = tileset.speedTileset.tileSize) {
                    zoom: Int, x: Int, y: Int, tileSize: Size -> Tile(zoom, x, y, tileSize)
                }.toSet()
                val availableTiles = map.calculateTiles(zoomRange, tileSize = tileset.speedTileset.tileSize) {
                    zoom: Int, x: Int, y: Int, tileSize: Size -> Tile(zoom, x, y, tileSize)
                }.toSet()
                doCallback = doCallback or
                    speedFetcher.fetch(tileset.speedTileset, coveringTiles, availableTiles, preload, blend) or
                    directionFetcher.fetch(tileset.directionTileset, coveringTiles, availableTiles, preload, blend) or
                    styleFetcher.fetch(tileset.styleTileset, coveringTiles, availableTiles, preload, blend)
            }
        }

        // A coverage change alone, such as panning with the same tileset, still triggers an
        // update.
        if (doCallback || oldCoveringTiles != coveringTiles) {
            updateValues(tileset)
        }
    }

    internal fun attachFailureListener(listener: (Any?) -> Unit) {
        failureListener = listener
    }

    internal fun retry() {
        // Non-short-circuit or lets every fetcher clear its retry state; it refetches if any of
        // them returns true.
        if (speedFetcher.clearForRetry() or directionFetcher.clearForRetry() or styleFetcher.clearForRetry()) {
            fetch(tileset, false)
        }
    }

    // Zoom range covered by all of the tileset's grids, or null when they don't overlap.
    private fun SpeedDirectionParticleTileset.getZoomRange(): IntRange? {
        // For example, speed 0..10, direction 3..12 and style 5..8 give 5..8; with no overlap the
        // result is null, and fetch then treats it as having no tileset.
        return speedTileset.zoomRange
            .intersection(directionTileset.zoomRange)
            ?.let { zoomRange ->
                val styleTileset = styleTileset
                if (styleTileset != null) zoomRange.intersection(styleTileset.zoomRange) else zoomRange
            }
    }

    private fun updateValues(tileset: SpeedDirectionParticleTileset?) {
        // Assigning through the event delegate feeds isLoadingSource.
        isLoading = speedFetcher.isLoading || directionFetcher.isLoading || styleFetcher.isLoading

        callback(tileset, Tiles(coveringTiles, speedFetcher.tiles, directionFetcher.tiles, styleFetcher.tiles))

        // Failure reporting waits until no fetcher is loading and is skipped when preloading.
        if (isLoading.not() && preload.not()) {
            failureListener(
                when {
                    speedFetcher.hasFailure || directionFetcher.hasFailure || styleFetcher.hasFailure -> {
                        Triple(coveringTiles, tileset, blend)
                    }
                    else -> null
                }
            )
        }
    }

    override fun activate() {
        isActive = true

        fetch(tileset, false)
    }

    override fun deactivate() {
        isActive = false

        // Cancel results are ignored here, and no callback is sent.
        speedFetcher.cancel()
        directionFetcher.cancel()
        styleFetcher.cancel()
        isLoading = false
    }

    override fun dispose() {
        // Completes the loading event stream; the fetchers are not cancelled here.
        isLoadingSource.complete()
        isDisposed = true
    }
}
