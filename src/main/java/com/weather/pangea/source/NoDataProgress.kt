/*
 * Progress for a fetch that requested nothing: the result is given up front, every count is zero
 * and disposing does nothing.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

class NoDataProgress<ResultT : Any>(
    override val token: Any,
    override val result: ResultT,
    override val dataTime: DataTime?
) : FetchProgress<ResultT>, Disposable by EmptyDisposable {

    /**
     * Captured once when the object is built.
     */
    override val fetchTime: Instant = currentTime

    override val cached get() = 0
    override val completed get() = 0
    override val failed get() = 0
    override val pending: Int get() = 0
    override val requested get() = 0

}
