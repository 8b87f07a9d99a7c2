/*
 * Launches one child coroutine per tile to prefetch, plus one to complete any previous job, all in
 * the caller's scope, so they run concurrently.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchPrefetches(
    work: Sequence<DataTile<*>>,
    previousJob: Job?,
    prefetcher: DataTilePrefetcher
) {
    work.forEach { launch { prefetchTile(prefetcher, it) } }

    if (previousJob != null) {
        launch { completePreviousJob(previousJob) }
    }
}
