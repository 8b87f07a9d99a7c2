package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.time.TimeSpan
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Common interface for source pollers.
 *
 * Periodically polls and notifies with the result.
 */
interface Poller {
    /** The poll event. */
    val polling: EventSource<Unit>

    /** The event signaling that the polling has completed. */
    val polled: EventSource<Unit>

    /** The time of the last complete polling event. */
    val lastPolled: Instant

    /** Indicates whether polling is running. */
    val isPolling: Boolean

    /** The cumulative number of polls done until now. */
    val pollCount: Int

    /** The polling rate. */
    var pollingRate: TimeSpan

    /** Starts polling at [pollingRate]. */
    fun start()

    /**
     * Polls once and suspends until the poll completes. Cancelling the coroutine disposes the pending poll.
     *
     * @return the result reported by [poll].
     */
    suspend fun awaitPoll(): Boolean {
        // Suspends until poll's callback resumes the continuation with its result; the coroutine
        // resumes only through that callback or by cancellation.
        return suspendCancellableCoroutine { continuation ->
            val disposable = poll { hasNewData -> continuation.resume(hasNewData) }

            // Registered after poll returns, because the disposable only exists then; cancelling
            // the coroutine disposes the pending poll.
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    /** Immediately poll once. */
    fun poll()

    /** Immediately poll once and call [onComplete] with the result. */
    fun poll(onComplete: (Boolean) -> Unit): Disposable

    /** Stops polling. */
    fun stop()

    /** Indicates whether a poll is currently loading. */
    val isLoading: Boolean
}
