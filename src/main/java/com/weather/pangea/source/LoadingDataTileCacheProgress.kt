/*
 * Reports progress over a list of tile requests, where a null entry stands for a tile already
 * served from the cache. The requested and cached counts and the fetch time are fixed at
 * construction. The completed, pending and failed counts are recounted from the live request
 * states on each read. Disposing cancels each non-null request's job and then disposes
 * extraCleanup.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

class LoadingDataTileCacheProgress<ResultT : Any>(
    private val tileRequests: List<LoadingDataTileCache.TileRequest?>,
    override val token: Any,
    override var result: ResultT,
    override val dataTime: DataTime?,
    private val extraCleanup: Disposable = EmptyDisposable
) : FetchProgress<ResultT>, Disposable by SimpleDisposable({
    tileRequests.forEach { it?.cancel() }
    extraCleanup.dispose()
}) {

    override val requested: Int = tileRequests.size

    // null requests stand for tiles that were already cached
    override val cached: Int = tileRequests.count { it == null }

    // Cached entries count as completed; for example, [null, LOADED, LOADING] gives completed 2,
    // cached 1, pending 1.
    override val completed: Int get() = tileRequests.count { it?.isComplete() ?: true }
    // Null entries are never pending or failed, because the comparison with true is false for
    // them.
    override val pending: Int get() = tileRequests.count { it?.isPending() == true }
    override val failed: Int get() = tileRequests.count { it?.isFailed() == true }

    override val fetchTime: Instant = currentTime

    override fun toString() = buildString {
        append("LoadingDataTileCacheProgress(")
        append("completed=")
        append(completed)
        append(", cached=")
        append(cached)
        append(", requested=")
        append(requested)
        append(", pending=")
        append(pending)
        append(", failed=")
        append(failed)
        append(")")
    }
}
