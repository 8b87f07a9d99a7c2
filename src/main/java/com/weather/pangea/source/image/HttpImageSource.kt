package com.weather.pangea.source.image

import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Epsg
import com.weather.pangea.data.GeoImage
import com.weather.pangea.data.bitmapFrom
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataProgress
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.tan
import kotlin.ranges.IntRange
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A Source that downloads bitmap data from an HTTP endpoint.
 *
 * The URL can contain replaceable tokens:
 *
 * * `{s}` - A subdomain from [subdomains], chosen from the requested bounds and size.
 * * `{b}` - The bounding box, as west,south,east,north.
 * * `{w}` - The width of the requested Bitmap.
 * * `{h}` - The height of the requested Bitmap.
 *
 * The data returned must be a Bitmap in one of the supported formats.
 *
 * @param urlTemplate The URL template.
 * @param httpClient The client to use to download the image.
 * @param epsg The EPSG that images should be sent in.
 * @param zoomRange The range that this source covers.
 * @param requestConfigurer Optional extra configuration for request creation.
 * @param subdomains List of subdomains to use.
 */
class HttpImageSource(
    private val urlTemplate: String,
    private val httpClient: HttpClient,
    private val epsg: Epsg = Epsg.EPSG_4326,
    override val zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE,
    private val requestConfigurer: HttpRequestOptions.() -> Unit = { },
    private val subdomains: List<String> = emptyList(),
    id: String = nextId("http-image-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main
) : ImageSource(id) {

    private companion object {
        private const val TAG = "HttpImageSource"

        private const val QUARTER_CIRCLE_DEGREES = 90.0
        private const val HALF_EARTH_CIRCUMFERENCE = 20037508.34
    }

    // A null id or configurer in the options falls back to the primary constructor's defaults.
    constructor(
        urlTemplate: String,
        httpClient: HttpClient,
        options: HttpImageSourceOptions
    ) : this(
        urlTemplate = urlTemplate,
        httpClient = httpClient,
        epsg = options.epsg,
        zoomRange = options.zoomRange,
        requestConfigurer = options.requestConfigurer ?: { },
        subdomains = options.subdomains,
        id = options.id ?: nextId("http-image-source"),
        coroutineContext = options.coroutineContext
    )

    private var pendingFetchCount = 0

    // SupervisorJob keeps one failed fetch from cancelling the scope or other fetches.
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    // Nothing needs preparing before the first fetch.
    init {
        markReady()
    }

    override fun fetch(
        bounds: GeoBounds,
        size: Size,
        options: ImageFetchOptions,
        callback: (FetchProgress<Maybe<GeoImage>>) -> Unit
    ): FetchProgress<Maybe<GeoImage>>? {
        val token = Pair(bounds, size)

        // A matching token means this bounds and size pair was already requested, so no new work
        // or progress is created.
        if (options.tag == token) return null

        // The counter goes up before the job starts and down when it ends, so loading is marked
        // complete only after all overlapping fetches finish.
        markLoadingStarted()
        pendingFetchCount++

        var fetchProgress: LoadingDataProgress<GeoImage>? = null

        val deferred = CompletableDeferred<Result<GeoImage>>()
        val job = scope.launch {
            val request = createRequest(httpClient, bounds, size)
            val response = request.executeForDataBuffer {
                val bitmap = bitmapFrom(it) ?: throw DecodingException("Unable to decode data into a Bitmap.")

                GeoImage(
                    image = bitmap,
                    bounds = bounds,
                    size = size
                )
            }
            when (response) {
                is HttpSuccess -> {
                    // Do nothing, this is expected.
                }
                is HttpIoFailure -> {
                    logError("Unable to download bitmap", response.failure)
                    failedSource.trigger(response.failure)
                }
                is HttpInvalidResponse -> {
                    logError("Unable to download bitmap", response.failure)
                    failedSource.trigger(response.failure)
                }
                is HttpFailure -> {
                    val fetchException = response.toException("Failed to download bitmap")
                    failedSource.trigger(fetchException)
                    logError("Unable to download bitmap", fetchException)
                }
            }

            // Completed on every path through the when, so awaiters resume on failure as well as
            // success.
            deferred.complete(response.toResult("download bitmap"))

            // fetchProgress is assigned after launch returns. If the body gets here first, the
            // callback is skipped.
            fetchProgress?.also(callback)
        }
        // Runs also when a replaced fetch is cancelled, so loading still ends once all fetches stop.
        job.invokeOnCompletion {
            if (--pendingFetchCount == 0) {
                markLoadingComplete()
            }
        }

        fetchProgress = LoadingDataProgress(
            request = deferred,
            job = job,
            token = token
        )

        scope.launch {
            deferred.await()
        }

        return fetchProgress
    }

    // Writes the message at error severity to every configured log writer.
    private fun logError(message: String, exception: Throwable) {
        val severity = Severity.Error
        if (PangeaLogConfig.minSeverity <= severity) {
            val tag = "${PangeaLogConfig.tag}: $TAG"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, tag, exception)
            }
        }
    }

    // Spherical Mercator projection. Example: (180, 0) becomes (20037508.34, 0) because
    // ln(tan(π/4)) = 0. A latitude of exactly -90 or 90 gives a non-finite y.
    private fun convert4326To3857(x: Double, y: Double): Pair<Double, Double> {
        val newY = (ln(tan((QUARTER_CIRCLE_DEGREES + y) * (PI / 360.0))) / (PI / 180.0))
        val newX = x
        return (newX * HALF_EARTH_CIRCUMFERENCE / 180.0) to (newY * HALF_EARTH_CIRCUMFERENCE / 180.0)
    }

    private fun createRequest(client: HttpClient, bounds: GeoBounds, size: Size): HttpRequest {
        val url = createBitmapUrl(bounds, size)
        val options = HttpRequestOptions(url)
        // Runs after the URL is set, on every request, so it can adjust anything in the options.
        options.requestConfigurer()
        return HttpRequest(options, client.workDispatcher, client.engine)
    }

    private fun createBitmapUrl(bounds: GeoBounds, size: Size): String {
        val (west, south) = if (epsg == Epsg.EPSG_3857) {
            convert4326To3857(bounds.west, bounds.south)
        } else {
            bounds.west to bounds.south
        }
        val (east, north) = if (epsg == Epsg.EPSG_3857) {
            convert4326To3857(bounds.east, bounds.north)
        } else {
            bounds.east to bounds.north
        }

        val followingSubdomain = urlTemplate
            .replace("{b}", "$west,$south,$east,$north")
            .replace("{w}", size.width.toString())
            .replace("{h}", size.height.toString())

        return if (subdomains.isNotEmpty()) {
            // Same bounds and size always pick the same subdomain. Example: a hash of 7 with 3
            // subdomains picks index 1.
            val hash = bounds.hashCode() * 31 + size.hashCode()
            followingSubdomain
                .replace(
                    "{s}",
                    subdomains[abs(hash) % subdomains.size]
                )
        } else {
            // With no subdomains, any "{s}" token stays in the URL unchanged.
            followingSubdomain
        }
    }
}
