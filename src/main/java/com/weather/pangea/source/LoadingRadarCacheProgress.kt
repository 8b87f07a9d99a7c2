/*
 * Reports progress for a batch of radar sweeps, with one entry per sweep, where a null entry
 * stands for a cache hit. The cached and requested counts are fixed at construction. The other
 * counts are recomputed from the live request states on each read. Disposing cancels every
 * non-null request.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

class LoadingRadarCacheProgress(
    private val radarRequests: List<LoadingRadarCache.RadarRequest?>,
    override val token: Any,
    override var result: List<RadarSweep>,
    override val dataTime: DataTime?
) :
    FetchProgress<List<RadarSweep>>, Disposable by SimpleDisposable({ radarRequests.forEach { it?.cancel() } }) {

    override val fetchTime = currentTime

    // A null request means the sweep was already in the cache
    public override val cached = radarRequests.count { it == null }
    // Cache hits count as completed. For example, [null, LOADED, LOADING] gives completed 2,
    // cached 1, pending 1 and requested 3.
    override val completed: Int get() = radarRequests.count { it == null || it.isComplete }
    override val requested = radarRequests.size
    override val pending: Int get() = radarRequests.count { it?.isPending == true }
    override val failed: Int get() = radarRequests.count { it?.isFailed == true }

    override fun toString(): String {
        return "LoadingRadarCacheProgress(completed=$completed, cached=$cached, requested=$requested, pending=$pending, failed=$failed)"
    }

}
