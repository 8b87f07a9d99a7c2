package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

/**
 * A fetch answered at once with the items a source holds: each of them counts as requested, cached
 * and completed.
 */
class StaticProgress<ItemT>(
    override val token: Any,
    override val result: List<ItemT>
) : FetchProgress<List<ItemT>>, Disposable by EmptyDisposable {
    override val dataTime: DataTime? get() = null
    override val fetchTime: Instant = currentTime
    override val cached get() = result.size
    override val completed get() = result.size
    override val requested get() = result.size
    override val failed get() = 0
    override val pending: Int get() = 0
}
