package com.weather.pangea.source.radar

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.source.feature.StaticFeatureCollection
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.TimeSpan

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.builtins.ListSerializer

/**
 * Creates a FeatureSource representing a collection of static radar markers provided by Sun.
 * Handles the retrieval and parsing of the feature data.
 *
 * @param apiKey The API key for the Sun endpoint.
 * @param endpoint The API Endpoint to target. Defaults to the TWC endpoint.
 * @param id The ID for this source. Defaults to an automatically-generated value.
 * @param pollingRate Rate at which to check for new data. Defaults to 1/minute.
 * @param coroutineContext Coroutine context in which to run the polling scope. Defaults to Dispatchers.Main.
 */
public class SunRadarSiteFeatureSource(
    public val apiKey: String,
    private val httpClient: HttpClient,
    public val endpoint: String = "https://api.weather.com/v2/radar",
    id: String = nextId("radar-inventory-source"),
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    coroutineContext: CoroutineContext = Dispatchers.Main
) : FeatureSource(id) {

    /**
     * SupervisorJob keeps one failed child job from cancelling the scope and its other jobs;
     * dispose cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val featureCollection = StaticFeatureCollection()

    public val features: List<Feature>
        get() = featureCollection.features

    public override val featureCount: Int
        get() = featureCollection.featureCount

    public override val zoomRange: IntRange
        get() = Source.DEFAULT_ZOOM_RANGE

    public override val added: EventSource<Set<Feature>>
        get() = featureCollection.added

    public override val removed: EventSource<Set<Feature>>
        get() = featureCollection.removed

    /**
     * Collection changes are hidden until the source is ready, and the ready event is merged in so
     * listeners still hear once when data first arrives.
     */
    override val changed: EventSource<Unit>
        get() = featureCollection.changed.filter { isReady }.mergeWith(ready)

    /**
     * Built once at construction from endpoint and apiKey.
     */
    private val sitesUrl: String = "$endpoint/sites?apiKey=$apiKey"
    private val poller: HttpPoller<List<RadarSite>> = HttpPoller(
        id,
        "Failed to retrieve list of radar sites",
        pollingRate,
        scope,
        failedSource,
        {
            // Runs on the client's work dispatcher; the body is decoded as a list of RadarSite.
            HttpRequest(HttpRequestOptions(sitesUrl), httpClient.workDispatcher, httpClient.engine)
                .executeForString { sunRadarSitesDecoder.decodeFromString(ListSerializer(RadarSite.serializer()), it) }
        },
        ::processProductInfo
    )

    public val metaPoller: Poller
        get() = poller

    public var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }

    public val pollingRateChanged: EventSource<TimeSpan>
        get() = poller.pollingRateChanged

    init {
        // Polling starts at construction, before activate is ever called.
        poller.start()
    }

    @Deprecated(
        "Replace with fetch with optional time",
        replaceWith = ReplaceWith("fetch(bounds, zoomLevel, options.withTime(time), callback)")
    )
    /**
     * Time and callback are not used; results come straight from the current site collection.
     */
    override fun fetch(bounds: GeoBounds, zoomLevel: Int, time: Instant, options: FeatureFetchOptions, callback: ((FetchProgress<Set<Feature>>) -> Unit)?): FetchProgress<Set<Feature>> =
        featureCollection.fetch(bounds, zoomLevel, options.token)

    private fun processProductInfo(sites: List<RadarSite>): Boolean {
        // Every site from one poll shares a single validity that starts at this poll's time and
        // never expires.
        val validity = DataTimeInstant(currentTime, Validity.INFINITE)
        // convert to features
        val siteFeatures = sites.mapNotNull { it.toFeature(validity) }.toHashSet()
        // update feature collection
        featureCollection.change(siteFeatures)
        // mark ready
        markReady()
        // true because an error has not occurred
        return true
    }

    /**
     * The base source is activated before the poller, and deactivate undoes these steps in
     * reverse.
     */
    override fun activate() {
        super.activate()
        poller.activate()
    }

    override fun deactivate() {
        poller.deactivate()
        super.deactivate()
    }

    /**
     * The poller stops before its scope is cancelled, then the collection is completed before the
     * base source is disposed.
     */
    override fun dispose() {
        poller.dispose()
        scope.cancel()
        featureCollection.complete()
        super.dispose()
    }

}
