/*
 * A repeating poll loop runs on the given scope while the poller is started, active and not
 * disposed. start, stop, activate, deactivate and every change of the polling rate cancel or
 * relaunch it through restart. Looped and one-off polls both go through pollOnce. pollOnce fires
 * polling before the grab and polled after it, counts the poll, and on success records the time
 * and clears the stale flag. A one-off poll runs beside the loop and does not reset its timer.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls a server every [pollingRate] while started and active: [grab] asks for the data and
 * [process] takes it, telling whether it was new. Failures go to [failureTrigger]; when polls keep
 * failing for two polling periods after the last success, [becameStale] fires.
 */
class HttpPoller<ResultT>(
    private val id: String,
    private val failureMessage: String,
    pollingRate: TimeSpan,
    private val scope: CoroutineScope,
    private val failureTrigger: TriggerableEventSource<Exception>,
    private val grab: suspend () -> HttpResult<ResultT>,
    private val process: (ResultT) -> Boolean,
) : Poller, Activatable {
    private val pollingSource = createEventSource<Unit>()
    override val polling: EventSource<Unit> get() = pollingSource

    private val polledSource = createEventSource<Unit>()
    override val polled: EventSource<Unit> get() = polledSource

    private val staleSource = createEventSource<Unit>()
    val becameStale: EventSource<Unit> get() = staleSource

    private val pollingRateSource = createEventSource<TimeSpan>()
    val pollingRateChanged: EventSource<TimeSpan> get() = pollingRateSource

    /**
     * The block rejects a rate that is not positive through require, which throws
     * IllegalArgumentException.
     */
    override var pollingRate: TimeSpan by event(pollingRateSource, pollingRate) {
        require(it.isPositive()) { "pollingRate, $it, must be positive" }
    }

    /**
     * DISTANT_PAST means no poll has succeeded yet, and the stale check tests for it, so a poller
     * that has never succeeded is never reported stale.
     */
    override var lastPolled: Instant = Instant.DISTANT_PAST
        private set

    override var pollCount: Int = 0
        private set

    override var isPolling: Boolean = false
        private set

    override val isLoading: Boolean get() = isPolling

    /**
     * Starts true, so a call to start alone is enough to begin polling.
     */
    override var isActive: Boolean = true
        private set

    override var isDisposed: Boolean = false
        private set

    private var isStarted = false
    /**
     * Set when becameStale fires and cleared by the next success, so staleness is reported once
     * for each run of failures.
     */
    private var isStale = false
    private var loop: Job? = null

    init {
        // Each rate change restarts the loop, so a running loop polls at once and then waits the
        // new rate.
        pollingRateSource.subscribe { restart() }
    }

    override fun start() {
        isStarted = true
        // restart launches the loop only if the poller is also active and not disposed.
        restart()
    }

    override fun stop() {
        isStarted = false
        // With isStarted false, a later activate or rate change does not relaunch the loop.
        loop?.cancel()
    }

    override fun poll() {
        scope.launch { pollOnce() }
    }

    override fun poll(onComplete: (Boolean) -> Unit): Disposable {
        val job = scope.launch { onComplete(pollOnce()) }
        // Disposing the returned handle cancels this poll's job.
        return SimpleDisposable { job.cancel() }
    }

    override fun activate() {
        isActive = true
        restart()
    }

    override fun deactivate() {
        isActive = false
        loop?.cancel()
    }

    override fun dispose() {
        // stop runs first, so the loop is cancelled before the event sources complete.
        stop()
        isDisposed = true
        pollingSource.complete()
        polledSource.complete()
        staleSource.complete()
        pollingRateSource.complete()
    }

    private fun restart() {
        loop?.cancel()
        // Cancelling first keeps at most one loop running. The guard leaves it cancelled unless
        // all three conditions allow polling.
        if (!isStarted || !isActive || isDisposed) return
        loop = scope.launch {
            while (true) {
                pollOnce()
                // The first poll comes at once with no wait. The wait reads pollingRate on each
                // turn.
                delay(pollingRate.duration)
            }
        }
    }

    /**
     * One poll; true if it brought new data.
     */
    private suspend fun pollOnce(): Boolean {
        isPolling = true
        pollingSource.trigger(Unit)
        // finally clears isPolling even when grab throws or the coroutine is cancelled.
        val result = try { grab() } finally { isPolling = false }
        // Successes and failures both count.
        pollCount++
        val hasNewData = if (result is HttpSuccess) {
            lastPolled = currentTime
            isStale = false
            process(result.result)
        } else {
            // Uses the failure's exception when it is an Exception. Otherwise it uses a plain
            // Exception carrying failureMessage.
            val failure = result.toResult(failureMessage).exceptionOrNull() as? Exception ?: Exception(failureMessage)
            Logger.w("HttpPoller", failure) { "$failureMessage, source: $id" }
            failureTrigger.trigger(failure)
            // Example: with a 1-minute rate and the last success at 10:00, a failure at 10:02:30
            // is more than 2 minutes after it and marks the poller stale. A failure at exactly
            // 10:02 does not, because the test is strictly greater.
            if (!isStale && lastPolled != Instant.DISTANT_PAST && currentTime - lastPolled > pollingRate.duration * 2) {
                isStale = true
                staleSource.trigger(Unit)
            }
            false
        }
        polledSource.trigger(Unit)
        return hasNewData
    }
}

/**
 * A mask the server applies to raster tiles, such as land or water only; [NONE] applies none.
 */
data class SunStencil(val name: String) {
    /**
     * Example: SunStencil("land") gives stencil=land.
     */
    val queryString: String get() = "stencil=$name"

    companion object {
        @JvmField
        val NONE = SunStencil("none")
    }
}

/**
 * Tiles of a server product at [zoomLevels] within [bounds] for the data [times], to download into
 * a GeoPackage of [format] images for use offline.
 */
data class SunGeoPackageOfflineUnit(
    val zoomLevels: List<Int>,
    val bounds: com.weather.pangea.geography.GeoBounds,
    val times: List<com.weather.pangea.data.DataTime>,
    val productKey: String,
    val apiKey: String,
    val format: String,
    val stencil: SunStencil?,
) : OfflineUnit
