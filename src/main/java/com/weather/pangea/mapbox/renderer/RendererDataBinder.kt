package com.weather.pangea.mapbox.renderer

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a renderer to its data ingress on the map.
 *
 * @param map the map to which to attach the renderer
 */
class RendererDataBinder<SourceT>(
    map: AbstractMapboxViewport,
    source: SourceT,
    dataProcessor: ((DataBuffer) -> Unit)?,
    scope: CoroutineScope
) where SourceT : Source, SourceT : Tiled {
    private val tileCache = CacheManager()
    private val downloader =
        SingleProductDataTileDownloader(source, tileCache, scope, map.backgroundContext, dataProcessor)
    internal val layerIO = DataTileLayerIO(map, downloader, tileCache, scope)
    /**
     * The preloader and prefetcher share one downloader, but each gets its own work calculator.
     */
    private val preloader = DataTilePreloader(map, downloader, scope, RendererDownloadWorkCalculator(map))
    private val prefetcher = DataTilePrefetcher(map, downloader, scope, RendererDownloadWorkCalculator(map))
    /**
     * Non-temporal sources fall back to an empty sequence rather than null, so
     * changeSequence(null) still leaves the cache with a sequence. Temporal sources fall back to
     * null.
     */
    private val defaultSequence = if (source !is Temporal) TimeSequence(null, emptyList()) else null

    internal fun isLoadingChanged(): EventSource<Boolean> {
        return preloader.isLoadingChanged()
    }

    internal fun isLoading(): Boolean {
        return preloader.isLoading
    }

    internal fun changeBlending(enabled: Boolean) {
        downloader.blendingEnabled = enabled
    }

    /**
     * Changes the [TimeSequence] being shown in the layer. Falls back to the default sequence
     * when [sequence] is null.
     */
    internal fun changeSequence(sequence: TimeSequence?) {
        tileCache.sequence = sequence ?: defaultSequence
    }

    /**
     * A convenience method for indicating when a product is loading. This is used to schedule the download
     * work for the tileset.
     *
     * @param loadingTileset the tileset that is loading
     */
    internal fun bindLoading(loadingTileset: Tileset?) {
        // A null tileset becomes an empty list, which clears the loading tilesets.
        bindLoading(listOfNotNull(loadingTileset))
    }

    /**
     * Indicate that a certain product is loading. The tilesets are handed to the preloader
     * and to the layer IO.
     *
     * @param dataSequence the data to pre-download
     */
    internal fun bindLoading(dataSequence: List<Tileset> = emptyList()) {
        // The preloader and layer IO get the same list, which replaces the previous one. An empty
        // list clears both.
        preloader.downloadTilesets = dataSequence
        layerIO.loadingTilesets = dataSequence
    }

    /**
     * A convenience method for determining which [Tileset] to display, for when there is only one
     * [Tileset] to display at a time.
     *
     * @param displayTileset the tileset to display
     */
    internal fun bindDisplay(displayTileset: Tileset?): Boolean {
        return bindDisplay(listOfNotNull(displayTileset))
    }

    /**
     * Determine which [Tileset]s to display.
     *
     * @param displayTilesets the tilesets to display in order
     * @return false if the tilesets were already being displayed, true otherwise
     */
    internal fun bindDisplay(displayTilesets: List<Tileset>): Boolean {
        // This is list equality, so order counts: the same tilesets in another order are treated
        // as a change and rebound.
        if (layerIO.displayTilesets == displayTilesets) return false
        layerIO.displayTilesets = displayTilesets
        return true
    }

    internal fun prefetch(tileset: Tileset?) {
        prefetch(listOfNotNull(tileset))
    }

    /**
     * Sets the tilesets whose tiles should be prefetched.
     *
     * @param dataSequence the data to download.
     */
    internal fun prefetch(dataSequence: List<Tileset>) {
        prefetcher.downloadTilesets = dataSequence
    }

    internal fun retry() {
        preloader.retry()
    }

    /**
     * Only the tile cache is torn down here.
     */
    internal fun destroy() {
        tileCache.destroy()
    }
}
