/*
 * Reports the progress of one deferred request as fetch counters, treating it as a single
 * requested item. Each counter is computed on every read from the Deferred's state: the request is
 * pending until it finishes, then counts as completed or failed depending on its Result, and
 * cancellation counts as failed. Disposing cancels the job passed in.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime

import kotlin.Result
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlin.time.Instant

internal class LoadingDataProgress<ResultT>(
    private val request: Deferred<Result<ResultT>>,
    job: Job,
    override val token: Any,
    override val dataTime: DataTime? = null,
) : FetchProgress<Maybe<ResultT>>, Disposable by SimpleDisposable({ job.cancel() }) {
    override val cached: Int = 0

    // Returns 1 only when the request finished without being cancelled and its Result is a
    // success.
    override val completed: Int
        get() {
            return if (request.isCompleted && !request.isCancelled) {
                if (request.getCompleted().isSuccess) {
                    1
                } else {
                    0
                }
            } else {
                0
            }
        }

    override val requested: Int = 1

    override val pending: Int
        get() {
            return if (!request.isCompleted) {
                1
            } else {
                0
            }
        }

    override val failed: Int
        get() {
            // The isCompleted check comes first because getCompleted throws on a Deferred that has
            // not finished.
            return if (request.isCancelled || (request.isCompleted && request.getCompleted().isFailure)) {
                1
            } else {
                0
            }
        }

    // Captured once, when the object is constructed.
    override val fetchTime: Instant = currentTime

    override val result: Maybe<ResultT>
        get() {
            @Suppress("UNCHECKED_CAST")
            return Maybe(
                if (request.isCompleted && !request.isCancelled) {
                    val requestResult = request.getCompleted()
                    if (requestResult.isSuccess) {
                        requestResult.getOrNull()
                    } else {
                        null
                    }
                } else {
                    null
                }
            ) as Maybe<ResultT>
        }

    override fun toString(): String =
        "LoadingDataProgress(completed=$completed, cached=$cached, requested=$requested, pending=$pending, failed=$failed)"
}
