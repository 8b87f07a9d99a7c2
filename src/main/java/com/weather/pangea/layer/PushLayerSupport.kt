package com.weather.pangea.layer

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Handles the push layer fetch, preload, render and prefetch calls.
 */
internal class PushLayerSupport<DataT : Any>(
    private val layer: PushLayerDelegate<DataT>,
    private val scope: CoroutineScope,
    private val failureCallback: (Any?) -> Unit = {}
) {

    // Assigning this property always cancels the job it replaces, so setting it to null stops a
    // running prefetch.
    private var prefetchJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    // Current fetches, null when no fetch of that kind is in progress
    private var fetchProgress: FetchProgress<DataT>? by Delegates.observable<FetchProgress<DataT>?>(null) { _, old, new -> if (old !== new) old?.dispose() }
    private var preloadProgress: FetchProgress<DataT>? by Delegates.observable<FetchProgress<DataT>?>(null) { _, old, new -> if (old !== new) old?.dispose() }
    private var prefetchProgress: FetchProgress<DataT>? by Delegates.observable<FetchProgress<DataT>?>(null) { _, old, new -> if (old !== new) old?.dispose() }

    // Writes the message to every log writer when the severity is enabled, tagged with the layer's tag
    private inline fun log(severity: Severity, message: () -> String) {
        val layerTag = layer.tag
        // The message lambda runs only when the severity is enabled, so disabled levels never
        // build the string.
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = message()
            val logTag = "${PangeaLogConfig.tag}: $layerTag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, text, logTag, null)
            }
        }
    }

    /**
     * Fetch and render at the given [viewport].
     */
    internal fun doUpdate(viewport: MapViewport) {
        // Only one of the display and preload paths runs per update, depending on whether the
        // layer is preloading.
        if (layer.isPreloading) {
            preload(viewport)
        } else {
            load(viewport)
        }
    }

    private fun load(viewport: MapViewport) {
        val time = layer.displayTime
        if (time != null) {
            // A fetch for the same time as the existing fetch may not start a new fetch and
            // returns null, keeping the existing fetch request associated with that time.
            layer.fetch(viewport, viewport.zoomLevel.toInt(), time, fetchProgress?.token) { fp ->
                log(Severity.Debug) { "${layer.id}: Display fetch updated for $time with ${layer.describeProgress(fp)}" }
                // This callback can run again as the same fetch progresses, so loading state and
                // render are refreshed on each update.
                processLoadResult(fp, viewport)
            }?.let {
                // If null then no new fetch was started
                log(Severity.Debug) { "${layer.id}: New display fetch started for $time with ${layer.describeProgress(it)}" }
                fetchProgress = it
                processLoadResult(it, viewport)
            } ?: log(Severity.Verbose) { "${layer.id}: Reusing current display fetch" }
        } else {
            // Cancel as the layer has no display time
            fetchProgress?.let {
                log(Severity.Debug) { "${layer.id}: Canceling display fetch due to layer not visible" }
                fetchProgress = null
            }
            // Nothing is loading when there is no display time
            layer.setLoading(false)
            // Render nothing as there is no display time
            layer.render(null, viewport)
        }
        // Not preloading so cancel any preload fetch
        preloadProgress = null
    }

    private fun processLoadResult(fp: FetchProgress<DataT>, viewport: MapViewport) {
        // Loading mirrors whether the latest progress of this fetch is still pending.
        layer.setLoading(fp.isPending)
        if (layer.shouldRender(fp)) {
            layer.render(fp.result, viewport)
        }
        // Once done, report the token if any part failed, otherwise null
        if (!fp.isPending) {
            // Reported only once the fetch is complete: the token if any part failed, null on full
            // success.
            failureCallback(if (fp.failed > 0) fp.token else null)
        }
    }

    private fun preload(viewport: MapViewport) {
        val time = layer.preloadTime
        if (time != null) {
            // A fetch for the same time as the existing fetch may not start a new fetch and
            // returns null, keeping the existing fetch request associated with that time.
            layer.preload(viewport, viewport.zoomLevel.toInt(), time, preloadProgress?.token) { fp ->
                // Only logging and loading state are updated here, preloads are not rendered
                log(Severity.Debug) { "${layer.id}: Preload fetch updated for $time with ${layer.describeProgress(fp)}" }
                // A preload callback only tracks loading state and never renders or reports
                // failure.
                layer.setLoading(fp.isPending)
            }?.let {
                // If null then no new fetch was started
                log(Severity.Debug) { "${layer.id}: New preload fetch started for $time with ${layer.describeProgress(it)}" }
                preloadProgress = it
                // Update loading to the last fetch started
                layer.setLoading(it.isPending)
            } ?: log(Severity.Verbose) { "${layer.id}: Reusing current preload fetch" }
        } else {
            // Cancel as the layer has no preload time
            preloadProgress?.let {
                log(Severity.Debug) { "${layer.id}: Canceling preload fetch due to layer not at $time" }
                preloadProgress = null
            }
            // Nothing is loading when there is no preload time
            layer.setLoading(false)
        }
        // Since we are preloading any display fetch is no longer needed
        fetchProgress?.let {
            log(Severity.Debug) { "${layer.id}: Canceling display fetch due to prefetch animation frame change to $time" }
        }
        // Cleared even when already null, so a later switch back to display starts a fresh fetch
        // without a prior token.
        fetchProgress = null
        // Render nothing when there is no display time
        if (layer.displayTime === null) {
            layer.render(null, viewport)
        }
    }

    /**
     * Prefetch for the layer's prefetch time at the given [viewport]. When there is no prefetch time
     * any running prefetch is canceled.
     */
    internal fun prefetch(viewport: MapViewport) {
        // With no prefetch time, clearing the job cancels any running prefetch through the setter.
        val time = layer.prefetchTime ?: run {
            prefetchJob = null
            prefetchProgress = null
            return
        }
        // Launching replaces and cancels the previous prefetch job, and progress is stored only if
        // the new preload returns one.
        prefetchJob = scope.launch {
            layer.preload(viewport, viewport.zoomLevel.toInt(), time, prefetchProgress?.token)
                ?.let { prefetchProgress = it }
        }
    }

    /**
     * Retries the current fetch, only if it has failed.
     */
    internal fun retry(viewport: MapViewport) {
        // Only the fetch for the current mode is checked, and this local shadows the property, so
        // the writes below use this.
        val fetchProgress = if (layer.isPreloading) preloadProgress else fetchProgress
        // The elvis binds tighter than the comparison, so no fetch counts as zero failures and
        // nothing is retried.
        if (fetchProgress?.failed ?: 0 > 0) {
            // Clear the current fetches so new ones are started
            this.fetchProgress = null
            this.preloadProgress = null
            this.doUpdate(viewport)
        }
    }

    /**
     * Deactivate by clearing the current fetches and canceling any prefetch.
     */
    internal fun deactivate() {
        // Clearing the job cancels an in-flight prefetch, and the null progress means the next
        // prefetch starts without a token.
        fetchProgress = null
        preloadProgress = null
        prefetchJob = null
        prefetchProgress = null
    }
}
