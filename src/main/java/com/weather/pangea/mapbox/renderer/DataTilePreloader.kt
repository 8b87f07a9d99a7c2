package com.weather.pangea.mapbox.renderer

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.AbstractMapboxViewport
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/*
 * Preloads data tiles, reports loading state changes and notifies the failure listener when a batch has finished.
 * */
internal class DataTilePreloader(
    map: AbstractMapboxViewport,
    private val downloader: DataTileDownloader,
    private val scope: CoroutineScope,
    calculator: DownloadWorkCalculator,
    private val triggerRepaint: Boolean = false
) : DataTileFetcher(map, calculator) {
    // This event source reports whether data is currently loading.
    private val isLoadingSource = createEventSource<Boolean>()
    private var failureListener: (Set<DataTile<*>>?) -> Unit = {}
    internal var isLoading by isLoadingSource.event(false)

    fun isLoadingChanged(): EventSource<Boolean> = isLoadingSource

    override fun download(work: Sequence<DataTile<*>>) {
        // Use HashSet to avoid duplicated tiles
        val requiredTiles = HashSet<DataTile<*>>()
        // Only tiles the downloader still reports as needing download go into the batch.
        work.forEach { if (downloader.requiresDownload(it)) requiredTiles.add(it) }

        // Cancel the previous batch so only one batch of tile downloads runs at a time.
        currentJob?.cancel()
        // With nothing to download, no job is launched and loading is reported as finished, so
        // listeners never stay in a loading state.
        if (requiredTiles.isEmpty()) {
            currentJob?.cancel()
            currentJob = null
            isLoading = false
            return
        }

        isLoading = true
        // UNDISPATCHED start runs the coroutine immediately in the current thread until its first suspension.
        currentJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Passed to every child download and read only after all of them have finished.
            val hasFailure = Ref.BooleanRef()

            // Suspends until all downloads complete.
            coroutineScope {
                requiredTiles.forEach {
                    launch(start = CoroutineStart.UNDISPATCHED) {
                        downloadMissingTile(it, hasFailure)
                    }
                }
            }
            isLoading = false
            // On failure, the listener gets the whole requested work rather than just the
            // downloaded subset. A null argument means the batch had no failure.
            failureListener(if (hasFailure.element) work.toHashSet() else null)
        }
    }

    /**
     * A tile that throws or brings no data marks the batch as failed.
     */
    private suspend fun downloadMissingTile(tile: DataTile<*>, hasFailure: Ref.BooleanRef) {
        val downloaded = try {
            downloader.download(tile)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (!downloaded) hasFailure.element = true
    }

    internal fun attachFailureListener(listener: (Set<DataTile<*>>?) -> Unit) {
        failureListener = listener
    }
}
