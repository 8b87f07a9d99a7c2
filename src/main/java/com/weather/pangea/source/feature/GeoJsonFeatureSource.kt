/*
 * Two feature sources keep their features in a StaticFeatureCollection and answer every fetch from
 * it at once, using only bounds and the token. The first parses its text in the constructor, so
 * bad GeoJSON makes construction throw. The second starts an HttpPoller in init. Its grab
 * downloads and parses the URL, and its process hands the set to the collection and marks the
 * source ready. Counts and the added and removed events come straight from the collection.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Source
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The features of a GeoJSON text, parsed once; the source is ready with them at once.
 */
public class GeoJsonFeatureSource(
    geoJson: String,
    id: String = nextId("geo-json-feature-source"),
) : FeatureSource(id) {
    private val featureCollection = StaticFeatureCollection()

    override val featureCount: Int get() = featureCollection.featureCount
    override val zoomRange: IntRange get() = Source.DEFAULT_ZOOM_RANGE
    override val added: EventSource<Set<Feature>> get() = featureCollection.added
    override val removed: EventSource<Set<Feature>> get() = featureCollection.removed

    init {
        // getOrThrow makes a parse failure throw out of the constructor. change then fires added
        // for the parsed features, if there are any, before markReady.
        featureCollection.change(parseGeoJson(geoJson).getOrThrow())
        markReady()
    }

    /**
     * time and callback are not used. The answer is the collection's features that meet bounds.
     */
    @Deprecated("Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>> = featureCollection.fetch(bounds, zoomLevel, options.token)

    override fun dispose() {
        // The collection's added, removed and changed sources complete before super.dispose runs.
        featureCollection.complete()
        super.dispose()
    }
}

/**
 * The features of the GeoJSON at [url], fetched through [httpClient] and again each minute, as
 * the radar site source does.
 */
public class HttpGeoJsonFeatureSource(
    public val url: String,
    private val httpClient: HttpClient,
    id: String = nextId("http-geo-json-feature-source"),
) : FeatureSource(id) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Dispatchers.Main runs the
     * poll coroutines, and with them each change to the collection, on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val featureCollection = StaticFeatureCollection()

    override val featureCount: Int get() = featureCollection.featureCount
    override val zoomRange: IntRange get() = Source.DEFAULT_ZOOM_RANGE
    override val added: EventSource<Set<Feature>> get() = featureCollection.added
    override val removed: EventSource<Set<Feature>> get() = featureCollection.removed

    /** Collection changes are heard once the source is ready, as with the radar site source. */
    override val changed: EventSource<Unit>
        get() = featureCollection.changed.filter { isReady }.mergeWith(ready)

    /**
     * Polls once a minute, and each failed poll is passed to failedSource.
     */
    private val poller: HttpPoller<Set<Feature>> = HttpPoller(
        id,
        "Failed to retrieve GeoJSON",
        TimeSpan(minutes = 1),
        scope,
        failedSource,
        {
            // Parsing happens inside the request's string handler, so a success already holds the
            // feature set.
            HttpRequest(HttpRequestOptions(url), httpClient.workDispatcher, httpClient.engine)
                .executeForString { parseGeoJson(it).getOrThrow() }
        },
        { features ->
            featureCollection.change(features)
            // Runs after every successful poll. The first success makes the source ready, and
            // later ones repeat the call.
            markReady()
            // Every successful poll counts as new data, even when change found the same set.
            true
        }
    )

    init {
        // Polling begins at construction. The poller starts active, so the first request goes out
        // at once.
        poller.start()
    }

    @Deprecated("Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>> = featureCollection.fetch(bounds, zoomLevel, options.token)

    override fun activate() {
        super.activate()
        // The poller resumes only after the source itself has activated.
        poller.activate()
    }

    override fun deactivate() {
        // The poller stops before the source itself deactivates.
        poller.deactivate()
        super.deactivate()
    }

    override fun dispose() {
        // The poller is disposed and the scope cancelled before the collection completes, so
        // polling ends before its events do.
        poller.dispose()
        scope.cancel()
        featureCollection.complete()
        super.dispose()
    }
}
