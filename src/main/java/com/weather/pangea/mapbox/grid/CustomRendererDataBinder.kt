/*
 * One CacheManager is shared: the downloader writes tiles into it and the custom source from
 * createCustomSource reads them. The preloader downloads the tilesets to show and reports loading
 * state, while the prefetcher downloads ahead. The two each hold their own work calculator.
 * tileCache is declared first because the downloader and customSource initializers both take it.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.mapbox.renderer.DataTilePrefetcher
import com.weather.pangea.mapbox.renderer.DataTilePreloader
import com.weather.pangea.mapbox.renderer.RendererDownloadWorkCalculator
import com.weather.pangea.mapbox.renderer.SingleProductDataTileDownloader
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a custom raster source to its data on the map, as [RendererDataBinder] does for the
 * renderer's layers: the tiles are downloaded into one cache, which the source made by
 * [createCustomSource] draws from.
 */
internal class CustomRendererDataBinder<SourceT, CustomSourceT : TileRenderCustomRasterSource<*>>(
    map: AbstractMapboxViewport,
    source: SourceT,
    dataProcessor: ((DataBuffer) -> Unit)?,
    scope: CoroutineScope,
    createCustomSource: (CacheManager) -> CustomSourceT,
) where SourceT : Source, SourceT : Tiled {
    private val tileCache = CacheManager()
    private val downloader =
        SingleProductDataTileDownloader(source, tileCache, scope, map.backgroundContext, dataProcessor)
    internal val customSource: CustomSourceT = createCustomSource(tileCache)
    private val preloader = DataTilePreloader(map, downloader, scope, RendererDownloadWorkCalculator(map))
    private val prefetcher = DataTilePrefetcher(map, downloader, scope, RendererDownloadWorkCalculator(map))
    /**
     * Only non-temporal sources get this fixed empty sequence; for temporal sources it is null.
     */
    private val defaultSequence = if (source !is Temporal) TimeSequence(null, emptyList()) else null

    internal val isLoadingChanged: EventSource<Boolean>
        get() = preloader.isLoadingChanged()

    /** Falls back to the default sequence when [sequence] is null. */
    internal fun changeSequence(sequence: TimeSequence?) {
        // For example, changeSequence(null) on a non-temporal source sets TimeSequence(null,
        // emptyList()), while on a temporal source it sets null.
        tileCache.sequence = sequence ?: defaultSequence
    }

    /**
     * A null tileset becomes an empty list, which replaces the preloader's previous tilesets
     * instead of keeping them.
     */
    internal fun bindLoading(loadingTileset: Tileset?) {
        bindLoading(listOfNotNull(loadingTileset))
    }

    internal fun bindLoading(dataSequence: List<Tileset>) {
        preloader.downloadTilesets = dataSequence
    }

    /** True when [displayTileset] was not already shown. */
    internal fun bindDisplay(displayTileset: Tileset?): Boolean = customSource.bindDisplay(displayTileset)

    /**
     * Works like bindLoading, but feeds the prefetcher, so a null tileset also empties its list.
     */
    internal fun prefetch(tileset: Tileset?) {
        prefetch(listOfNotNull(tileset))
    }

    internal fun prefetch(dataSequence: List<Tileset>) {
        prefetcher.downloadTilesets = dataSequence
    }

    internal fun retry() {
        preloader.retry()
    }

    /**
     * The source that draws from the cache is disposed first, then the cache itself.
     */
    internal fun destroy() {
        customSource.dispose()
        tileCache.destroy()
    }
}
