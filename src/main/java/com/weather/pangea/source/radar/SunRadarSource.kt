/*
 * Supplies radar sweeps for one site by polling a list of radar volumes over HTTP and downloading
 * single sweeps on demand through a loading cache. Each poll result goes to processRadarVolumes,
 * which rebuilds the volumes, a per-tilt time sequence and one sequence of volume times for the
 * sliding temporal, then prunes the cache and fires the changed event. fetchSweeps and fetchVolume
 * choose the times and tilts closest to a requested time and turn them into RadarSweepRequest
 * entries. fetchRadarSweep serves cache hits at once and lets misses load through downloadRadar.
 * dispose cancels the shared coroutine scope before the temporal, cache, subscriptions and poller
 * are torn down.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.LoadingRadarCache
import com.weather.pangea.source.LoadingRadarCacheProgress
import com.weather.pangea.source.Poller
import com.weather.pangea.source.RadarCacheHit
import com.weather.pangea.source.RadarCacheMiss
import com.weather.pangea.source.Source
import com.weather.pangea.source.radar.schema.parseVolumeSection
import com.weather.pangea.source.radar.schema.toRadarSweep
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.TimeSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.time.Instant

/**
 * The private constructor takes an already built temporal so the same object is stored and also
 * serves as the Temporal delegate.
 */
class SunRadarSource private constructor(
    val siteId: String,
    private val apiKey: String,
    val product: RadarProduct,
    private val httpClient: HttpClient,
    private val endpoint: String,
    id: String,
    filter: (List<DataTime>) -> List<DataTime>,
    pollingRate: TimeSpan,
    cacheLimit: Int,
    coroutineContext: CoroutineContext,
    private val temporal: SimpleSlidingTemporal,
    private val radarSweepParser: (DataTime, Double, ByteArray) -> RadarSweep?
) : RadarSource(id), Temporal by temporal {

    /**
     * Builds the SimpleSlidingTemporal from the three validity arguments; the default parser
     * yields null when parseVolumeSection cannot read the bytes.
     */
    constructor(
        siteId: String,
        apiKey: String,
        product: RadarProduct,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        id: String = nextId("sun-radar-source"),
        validity: Validity = Validity.INFINITE_FORWARD,
        earliestValidity: Validity? = null,
        latestValidity: Validity? = null,
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
        pollingRate: TimeSpan = TimeSpan(0, 0, 1),
        cacheLimit: Int = 20,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        radarSweepParser: (DataTime, Double, ByteArray) -> RadarSweep? = { t, a, s ->
            parseVolumeSection(s)?.toRadarSweep(t, a)
        }
    ) : this(siteId, apiKey, product, httpClient, endpoint, id, filter, pollingRate, cacheLimit, coroutineContext,
        SimpleSlidingTemporal(false, validity, earliestValidity, latestValidity),
        radarSweepParser)

    /**
     * Missing option values fall back to a fresh generated id and to the same polling rate default
     * as the main constructor.
     */
    constructor(
        siteId: String,
        apiKey: String,
        product: RadarProduct,
        httpClient: HttpClient,
        options: SunRadarSourceOptions
    ) : this(siteId, apiKey, product, httpClient,
        endpoint = options.endpoint,
        id = options.id ?: nextId("sun-radar-source"),
        filter = options.filter,
        pollingRate = options.pollingRate ?: TimeSpan(0, 0, 1),
        cacheLimit = options.cacheLimit,
        coroutineContext = options.coroutineContext,
        radarSweepParser = options.radarSweepParser,
        validity = options.validity,
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity
    )

    companion object {
        private const val TAG = "SunRadarSource"
        const val DEFAULT_ENDPOINT = "https://api.weather.com/v2/radar"
    }

    private val disposables = CompositeDisposable()
    private val cacheLimitSource = createEventSource<Int>()

    private val volumeUrl = "$endpoint/volumes?apiKey=$apiKey&site=$siteId"
    /**
     * {t} and {n} are placeholders filled in by downloadRadar; derived products use a separate
     * path and pass the sweep number as "number" rather than "sweep".
     */
    private val sweepUrl = if (product.derived) {
        "$endpoint/derived?apiKey=$apiKey&site=$siteId&products=${product.sunName}&volumeDateTime={t}&number={n}"
    } else {
        "$endpoint/sweep?apiKey=$apiKey&site=$siteId&products=${product.sunName}&volumeDateTime={t}&sweep={n}"
    }

    /**
     * Accepts only positive limits or -1, so 0 or -5 throws IllegalArgumentException; a change is
     * published through cacheLimitSource, which init forwards to the cache.
     */
    var cacheLimit by event(cacheLimitSource, cacheLimit) {
        require(it > 0 || it == -1) { "$it is invalid cacheLimit" }
    }

    /**
     * SupervisorJob keeps one failed child coroutine, such as a single download, from cancelling
     * the poller and the other downloads.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * Keeps the sweep numbers that RadarVolume lacks and that the download requests need.
     */
    private var sunVolumes: List<SunRadarVolume> = emptyList()
    /**
     * Maps each tilt to its distinct sweep times, newest first, and is searched by fetchSweeps.
     */
    private var sweepSequence: Map<Double, TimeSequence> = emptyMap()
    var metaLastModified: Instant? = null
        private set
    final override var volumes: List<RadarVolume> = emptyList()
        private set

    /**
     * Each poll skips the HTTP cache so fresh metadata is read, and decodes the JSON into DTOs
     * that are handed to processRadarVolumes.
     */
    private val poller: HttpPoller<List<SunRadarVolumeDto>> = HttpPoller(
        id, "Failed to retrieve radar volumes for $siteId",
        pollingRate, scope, failedSource,
        {
            HttpRequest(
                HttpRequestOptions(volumeUrl).apply { skipCache() },
                httpClient.workDispatcher,
                httpClient.engine
            ).executeForString {
                sunRadarVolumesDecoder.decodeFromString<List<SunRadarVolumeDto>>(it)
            }
        },
        { processRadarVolumes(it) })

    /**
     * The initial cacheLimit is passed in here; later changes reach the cache only through the
     * cacheLimitChanged subscription.
     */
    private val cache = LoadingRadarCache(scope, cacheLimit, ::downloadRadar)

    override val units = product.units

    internal val cacheLimitChanged: EventSource<Int>
        get() = cacheLimitSource

    /**
     * Lists only sweeps already loaded into the cache, not every sweep named in volumes.
     */
    override val sweeps: List<RadarSweep>
        get() = cache.cache.entries.map { it.value }

    /**
     * Each read maps the cache's entry events into a new source that carries only the sweeps.
     */
    override val added: EventSource<List<RadarSweep>>
        get() = cache.cache.added.map { it.map { entry -> entry.value } }

    override val removed: EventSource<List<RadarSweep>>
        get() = cache.cache.removed.map { it.map { entry -> entry.value } }

    override var currentSequence
        get() = temporal.currentSequence
        set(value) {
            // Fires changed only on a real change, so setting the same sequence again stays
            // silent.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            // updateFilter reports whether the filtered times differ, so changed fires only then.
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    val metaPoller: Poller
        get() = poller

    var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }

    val pollingRateChanged: EventSource<TimeSpan>
        get() = poller.pollingRateChanged

    val radarCount: Int get() = cache.cache.size

    init {
        // Goes through the property setter, so the constructor filter is applied through
        // updateFilter and may fire changed.
        this.filter = filter
        disposables += cacheLimitChanged.subscribe {
            cache.cacheLimit = it
        }
        // When the volume data becomes stale, all sequences are cleared so listeners stop being
        // offered outdated times.
        disposables += poller.becameStale.subscribe {
            if (temporal.updateSequences(emptyList())) {
                changedSource.trigger(Unit)
            }
        }
        // Started last, after the cache and every subscription above exist.
        poller.start()
    }

    /**
     * Always returns true; markReady runs on every poll, even when nothing changed.
     */
    internal fun processRadarVolumes(radarVolumes: List<SunRadarVolumeDto>): Boolean {
        sunVolumes = radarVolumes.map { it.toSunRadarVolume(validity, product) }
        volumes = sunVolumes.map { it.toRadarVolume() }

        // Sweeps without a time are skipped, leaving (tilt, time) pairs.
        val tilts = volumes.flatMap { v ->
            v.sweeps.mapNotNull { s -> s.time?.let { s.tilt to it } }
        }
        // For example, pairs (0.5, T1), (0.5, T2), (0.5, T2) with T2 later become 0.5 → [T2, T1].
        sweepSequence = tilts.groupBy({ it.first }) { it.second }
            .mapValues { TimeSequence(null, it.value.distinct().sortedDescending()) }

        // A single sequence holding every volume time, newest first; volumes without a time are
        // left out.
        val sequences = listOf(TimeSequence(null, volumes.mapNotNull { it.time }.sortedDescending()))

        val changed = temporal.updateSequences(sequences)
        markReady()

        if (changed) {
            // Only cached sweeps whose times still appear in some sequence are kept.
            cache.cleanupCache(temporal.sequences.flatMap { it.times }.toSet())
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }

        return true
    }

    private fun createLoggingData(url: String): String {
        // Drops the apiKey parameter from the logged URL; this matches only when another parameter
        // follows it, as in both URLs built here.
        return "source: SunRadarSource, site: $siteId, url: ${url.replace("apiKey=$apiKey&", "")}"
    }

    private inline fun logWarn(failure: Throwable?, message: () -> String) {
        val severity = Severity.Warn
        // The message lambda runs only when Warn passes the configured minimum, so the log text is
        // not built otherwise.
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = message()
            val tag = "${PangeaLogConfig.tag}: $TAG"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, text, tag, failure)
            }
        }
    }

    /**
     * Returns null for any DataTime that is not an instant, because the URL needs an instant
     * string.
     */
    internal suspend fun downloadRadar(dataTime: DataTime, sweepNumber: Int, sweepAngle: Double): RadarSweep? {
        val instant = (dataTime as? DataTimeInstant)?.instant?.toString() ?: return null
        // For example, sweep number 3 replaces {n} with "3", and {t} becomes the ISO text of the
        // instant.
        val url = sweepUrl.replace("{t}", instant).replace("{n}", sweepNumber.toString())
        // Every failure branch logs a warning and returns null, so the cache receives a missing
        // sweep instead of an exception.
        return when (val result = HttpRequest(
            HttpRequestOptions(url),
            httpClient.workDispatcher,
            httpClient.engine
        ).executeForBytes { bytes -> radarSweepParser(dataTime, sweepAngle, bytes) }) {
            is HttpSuccess -> result.result
            is HttpInvalidResponse -> {
                logWarn(result.failure) {
                    "Failed to download radar for $instant, ${createLoggingData(url)}"
                }
                null
            }
            is HttpIoFailure -> {
                logWarn(null) {
                    "Failed to download radar for $instant, ${createLoggingData(url)}, ${result.failure.message}"
                }
                null
            }
            is HttpFailure -> {
                logWarn(null) {
                    // The failure supplies the log text through its exception message, which
                    // becomes empty when that message is null.
                    result.toException("Failed to download radar for $instant, ${createLoggingData(url)}")
                        .message.orEmpty()
                }
                null
            }
        }
    }

    override fun fetchSweeps(
        sweepAngles: List<Double>,
        options: RadarSweepFetchOptions,
        callback: (FetchProgress<List<RadarSweep>>) -> Unit
    ): FetchProgress<List<RadarSweep>>? {
        // For each requested angle, the closest time to options.time, or else the current time, is
        // looked up in that tilt's sequence; angles with no sequence are dropped, and with no
        // current sequence the result is empty.
        val radarsToFetch = currentSequence?.let { sequence ->
            sweepAngles.mapNotNull { tilt ->
                val time = sweepSequence[tilt]?.findClosest(options.time ?: currentTime)
                time?.let { tilt to it }
            }
        }.orEmpty()

        // The progress reports the time picked for the first requested angle.
        val dataTime = radarsToFetch.firstOrNull()?.second

        // Selects sweeps whose exact (tilt, time) pair was chosen and keys each request by the
        // volume time; distinct removes duplicate requests.
        val tiltsAndSweeps = sunVolumes.flatMap { volume ->
            volume.sweeps.filter { it.tilt to it.time in radarsToFetch }
                .mapNotNull { sweep ->
                    volume.time?.let { RadarSweepRequest(it, sweep.tilt, sweep.number) }
                }
        }.distinct()

        return fetchRadarSweep(
            tiltsAndSweeps, options.token, dataTime, callback
        )
    }

    override fun fetchVolume(
        options: RadarVolumeFetchOptions,
        callback: (FetchProgress<List<RadarSweep>>) -> Unit
    ): FetchProgress<List<RadarSweep>>? {
        // Picks the volume time closest to the requested time, or to the current time when none is
        // given.
        val dataTime = currentSequence?.findClosest(options.time ?: currentTime)
        val sunVolume = dataTime?.let { time ->
            sunVolumes.find { it.time == time }
        }

        // Sorting newest first before distinctBy keeps the latest sweep of each tilt, e.g. tilt
        // 0.5 at T1 and at T2 with T2 later keeps T2.
        val sweeps = sunVolume?.sweeps.orEmpty()
            .sortedByDescending { it.time }
            .distinctBy { it.tilt }
            .filterByAngle(options)

        val tiltsAndSweeps = dataTime?.let { time ->
            sweeps.map { sweep ->
                RadarSweepRequest(time, sweep.tilt, sweep.number)
            }
        }.orEmpty().distinct()
        return fetchRadarSweep(tiltsAndSweeps, options.token, dataTime, callback)
    }

    /**
     * Without sweepAngles every sweep is kept; otherwise each angle maps to its nearest tilt or to
     * an exact match. For tilts 0.5 and 1.5 and angle 1.0, both differ by 0.5 and minByOrNull
     * returns the first, 0.5.
     */
    private fun List<SunRadarSweep>.filterByAngle(options: RadarVolumeFetchOptions): List<SunRadarSweep> {
        var sweeps = this
        options.sweepAngles?.let {
            if (sweeps.isNotEmpty()) {
                sweeps = it.mapNotNull { angle ->
                    if (options.findClosestAngle) {
                        sweeps.minByOrNull { abs(it.tilt - angle) }
                    } else {
                        sweeps.find { it.tilt == angle }
                    }
                }
            }
        }
        return sweeps
    }

    private fun fetchRadarSweep(
        tiltDataToFetch: List<RadarSweepRequest>,
        lastFetchToken: Any?,
        dataTime: DataTime?,
        callback: (FetchProgress<List<RadarSweep>>) -> Unit
    ): LoadingRadarCacheProgress? {
        // When the caller's token equals this request list, nothing is fetched and no progress is
        // returned.
        if (lastFetchToken == tiltDataToFetch) {
            return null
        }
        val resultData = mutableListOf<RadarSweep>()
        // lateinit because radarReceived captures progress before the progress exists; it is
        // assigned after all cache lookups finish.
        lateinit var progress: LoadingRadarCacheProgress
        val radarReceived: (RadarSweep?) -> Unit = { radarSweep ->
            if (radarSweep != null) {
                resultData.add(radarSweep)
                // The result is replaced with the growing list; a null sweep still calls the
                // callback so the caller sees progress advance.
                progress.result = resultData
            }
            callback(progress)
        }
        val cachedSweeps = mutableListOf<RadarSweep>()
        // Hits map to null and misses to their pending request, so the list stays aligned with
        // tiltDataToFetch.
        val requests = tiltDataToFetch.map { sweepRequest ->
            when (val result = cache.findRadar(sweepRequest.volumeTime, sweepRequest.number, sweepRequest.sweepAngle, radarReceived)) {
                is RadarCacheHit -> {
                    cachedSweeps.add(result.radarSweep)
                    null
                }
                is RadarCacheMiss -> result.request
            }
        }
        progress = LoadingRadarCacheProgress(requests, tiltDataToFetch, cachedSweeps, dataTime)
        return progress
    }

    @ExperimentalPangeaApi
    fun toOptions(): SunRadarSourceOptions {
        // Copies the current values, so cacheLimit and pollingRate reflect any changes made since
        // construction.
        return SunRadarSourceOptions().also {
            it.endpoint = endpoint
            it.pollingRate = pollingRate
            it.cacheLimit = cacheLimit
            it.validity = validity
            it.earliestValidity = earliestValidity
            it.latestValidity = latestValidity
            it.id = id
            it.filter = filter
            // Ignore parser and coroutine context
        }
    }

    override fun dispose() {
        // Cancelling the scope first stops in-flight polls and downloads before the parts they use
        // are torn down.
        scope.cancel()
        temporal.complete()
        cacheLimitSource.complete()
        cache.dispose()
        disposables.dispose()
        poller.dispose()
        super.dispose()
    }

    override fun activate() {
        super.activate()
        // The poller activates after the base class and, in deactivate, stops before it, mirroring
        // the order.
        poller.activate()
    }

    override fun deactivate() {
        poller.deactivate()
        super.deactivate()
    }
}
