/*
 * Turns a Tileset into the tiles covering the viewport, requests them from the RasterSource, and
 * forwards each progress update to the callback with the latest tileset. Only one FetchProgress is
 * held at a time, and replacing it disposes the old one. The failure listener is notified only
 * once a fetch is no longer pending. Fetching happens only while active: activate refetches the
 * stored tileset, and deactivate drops the progress but keeps the tileset.
 */
package com.weather.pangea.mapbox.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.raster.RasterFetchOptions
import com.weather.pangea.source.raster.RasterSource

/**
 * The tiles may be a partial result, and they are an empty list when nothing has loaded or no
 * fetch is running.
 */
internal typealias FetchCallback = (tileset: Tileset?, tiles: List<DataTile<Bitmap>>) -> Unit

/**
 * Fetches the specified tileset and sends the results to the given callback. It is acceptable to send
 * partial results. The fetcher will make sure the most recent result is sent.
 */
internal class RasterFetcher(
    private val map: AbstractMapboxViewport,
    private val source: RasterSource,
    private val preload: Boolean,
    private var blend: Boolean,
    private val callback: FetchCallback = { _, _ -> }
) : Activatable {
    override var isActive: Boolean = false
        private set
    override var isDisposed: Boolean = false
        private set
    // A different value, including null, disposes the previous progress before it is stored;
    // assigning the same instance does nothing.
    private var progress: FetchProgress<List<DataTile<Bitmap>>>? = null
        set(value) {
            if (field != value) {
                field?.dispose()
                field = value
            }
        }
    private var tileset: Tileset? = null
    private var failureListener: (Any?) -> Unit = { }
    private val isLoadingSource = createEventSource<Boolean>()
    private var isLoading by event(source = isLoadingSource, value = false)

    val isLoadingChanged: EventSource<Boolean>
        get() = isLoadingSource

    internal fun fetch(tileset: Tileset?, forceCallback: Boolean) {
        val previousTileset = this.tileset
        val previousProgress = this.progress
        this.tileset = tileset

        if (tileset != null && isActive) {
            // For TMS tilesets the row is flipped: at z = 3 there are 1 shl 3 = 8 rows, so y = 2
            // becomes 8 - 2 - 1 = 5.
            val tiles = map.coveringTiles(
                tileset.tileSize.width.toInt(),
                tileset.zoomRange.first,
                tileset.zoomRange.last,
                true
            ).map { tile ->
                val y = if (tileset.tileScheme == TileScheme.TMS) (1 shl tile.z.toInt()) - tile.y.toInt() - 1 else tile.y.toInt()

                DataTile<Bitmap>(
                    x = tile.x.toInt(),
                    y = y,
                    z = tile.z.toInt(),
                    size = tileset.tileSize,
                    time = tileset.time,
                    scheme = tileset.tileScheme
                )
            }

            // The token of the progress about to be replaced goes into the new request's options.
            val options = RasterFetchOptions(blend, preload, this.progress?.token)
            val progress = source.fetch(tiles, options) {
                // This callback reads this.tileset when it runs, so late updates are reported
                // under the newest tileset.
                isLoading = it.isPending

                callback(this.tileset, it.result ?: emptyList())

                // Once loading ends, the listener gets the token if any tile failed, and null
                // otherwise.
                if (!isLoading) {
                    failureListener(if (it.failed > 0) it.token else null)
                }
            }

            // When the source returns null, the previous progress is kept.
            if (progress != null) {
                this.progress = progress
                isLoading = progress.isPending
                // A progress that is already complete on return is checked for failures here,
                // because its update callback may have run before isLoading was set.
                if (!isLoading) {
                    failureListener(if (progress.failed > 0) progress.token else null)
                }
            }
        } else {
            progress = null
            isLoading = false
        }

        // The callback fires when forced, or when either the tileset or the progress instance
        // changed, for example when the same tileset is refetched and a new progress is started.
        if (forceCallback || this.tileset != previousTileset || this.progress != previousProgress) {
            callback(this.tileset, this.progress?.result ?: emptyList())
        }
    }

    internal fun retry() {
        // Retry happens only when failures were recorded. Clearing progress first disposes it and
        // makes the refetch pass a null token.
        if (progress?.failed?.let { it > 0 } == true) {
            progress = null
            fetch(tileset, false)
        }
    }

    internal fun attachFailureListener(listener: (Any?) -> Unit) {
        failureListener = listener
    }

    internal fun changeBlend(blend: Boolean) {
        this.blend = blend
        // The current tileset is refetched at once with the new blend flag.
        fetch(tileset, false)
    }

    override fun activate() {
        isActive = true
        fetch(tileset, false)
    }

    override fun deactivate() {
        // The tileset is kept, so a later activate resumes it.
        isActive = false
        progress = null
        isLoading = false
    }

    override fun dispose() {
        // Completes the loading event source; the current progress is not touched here.
        isLoadingSource.complete()
        isDisposed = true
    }
}
