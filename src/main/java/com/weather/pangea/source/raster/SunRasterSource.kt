/*
 * Supplies raster map tiles from a SUN tile server by polling a metadata endpoint and turning each
 * answer into a zoom range, bounds and time sequences. The poller fetches and decodes the entry
 * for productKey. processProductInfo then updates zoomRange, maximumBounds and the shared
 * SimpleSlidingTemporal, and fires changedSource when the sequences change. Tile URLs, tileset
 * templates and offline units all start from tileEndpoint and add an xyz triple and ts/fts time
 * parameters. activate, deactivate and dispose pass through to the poller and to the base class.
 */
package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.intersection
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.TileState
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunGeoPackageOfflineUnit
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.Tileset
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * Lenient decoder: fields in the metadata JSON that the serializable classes don't declare are
 * skipped instead of failing the decode.
 */
private val sunRasterInfoDecoder = Json { ignoreUnknownKeys = true }

/**
 * Extra StringBuilder capacity beyond tileEndpoint, for the xyz triple and the ts/fts parameters
 * appended to each tile URL.
 */
private const val TILE_REQUEST_URL_PADDING = 50

/**
 * Yields the stencil's query string with a leading ampersand, or an empty string when there is no
 * stencil, so it can be appended straight after the apiKey parameter.
 */
private fun SunStencil?.getQuery() : String {
    return (if(this != null) "&$queryString" else null) ?: ""
}

private fun Size.getSunTileSizeQueryParam() : String {
    return if (this == Tile.SIZE_512) "&tilesize=512" else ""
}

/**
 * A [Source] implementation for receiving raster data from a SUN WMTS tile server
 *
 * @param productKey [String] a unique key that defines a specific endpoint and stencil applied
 * @param productSet [String] a parent key which is connected to productKey to define the correct group of products supported
 * @param apiKey [String] the key used to authenticate requests to the service
 * @param httpClient [HttpClient] an instance of network client used to retrieve list of time series for the source
 * @param endpoint [String] the base URL used for fetching meta data and tiles
 * @param slideSequence [Boolean] if sequence changes, should slide to the corresponding sequence
 * @param validity [Validity] the [Validity] limit for data from this source, defaults to infinite forward
 * @param earliestValidity: [Validity] overriding service provided earliest validity
 * @param latestValidity: [Validity] overriding service provided latest validity
 * @param pollingRate [TimeSpan] the rate at which the source will poll data from its endpoint
 * @param tileLimit [Int] the tile limit of this source
 * @param stencil [SunStencil] an optional stencil added to tile requests
 * @param coroutineContext [CoroutineContext] a coroutine context used to launch jobs on
 * @param id [String] an optional unique identifier use to identify this data source
 */
class SunRasterSource(
    val productKey: String,
    val productSet: String,
    private val apiKey: String,
    private val httpClient: HttpClient,
    private val endpoint: String = DEFAULT_ENDPOINT,
    slideSequence: Boolean = true,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    tileLimit: Int = 100,
    validity: Validity = Validity.INFINITE_FORWARD,
    private val stencil: SunStencil? = null,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    id: String = nextId("sun-raster-source"),
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(
        slideSequence, validity, earliestValidity, latestValidity
    ),
    override val tileSize: Size = Tile.SIZE_256,
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    zoomRange: IntRange? = null
) : AbstractHttpRasterSource(httpClient, coroutineContext, tileLimit, TileScheme.WMTS, id),
    SlidingTemporal, Offlineable {

    companion object {
        const val DEFAULT_ENDPOINT = "https://api.weather.com/v3/TileServer"
    }

    /**
     * Set to the current time only when a metadata poll actually changes the time sequences, not
     * on every poll.
     */
    var metaLastModified: Instant? = null
        private set
    private val disposables = CompositeDisposable()
    private val zoomRangeOverride: IntRange? = zoomRange
    /**
     * Without an override this starts as the empty range 0..-1; processProductInfo replaces it
     * once metadata arrives.
     */
    override var zoomRange = zoomRangeOverride ?: 0..-1
        private set
    override val tileScheme: TileScheme
        get() = TileScheme.WMTS


    /**
     * Replaced by the product's bounding box on each metadata poll; calculateTiles drops tiles
     * that fall outside it.
     */
    var maximumBounds = GeoBounds.WORLD
        private set

    /**
     * Metadata request for the whole product set, filtered to productKey; the poller picks that
     * key's entry out of the response.
     */
    private val metaUrl = "${endpoint}/series/productSet?apiKey=$apiKey&productSet=$productSet&filter=$productKey"

    constructor(
        productKey: String,
        productSet: String,
        apiKey: String,
        httpClient: HttpClient
    ) : this(
        productKey,
        productSet,
        apiKey,
        httpClient,
        DEFAULT_ENDPOINT,
        true,
        TimeSpan(minutes = 1),
        100,
        Validity.INFINITE_FORWARD,
        null,
        Dispatchers.Main,
        nextId("sun-raster-source")
    )

    /**
     * Constructs a new instance of a SunRasterSource
     *
     * @param productKey [String] a unique key that defines a specific endpoint and stencil applied
     * @param productSet [String] a parent key which is connected to productKey to define the correct group of products supported
     * @param apiKey [String] the key used to authenticate requests to the service
     * @param httpClient [HttpClient] an instance of network client used to retrieve list of time series for the source
     * @param options [SunRasterSourceOptions] optional configuration
     */
    constructor(
        productKey: String,
        productSet: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunRasterSourceOptions
    ) : this(
        productKey = productKey,
        productSet = productSet,
        apiKey = apiKey,
        httpClient = httpClient,
        endpoint = options.endpoint,
        slideSequence = options.slideSequence,
        pollingRate = options.pollingRate ?: TimeSpan(minutes = 1),
        tileLimit = options.tileLimit,
        validity = options.validity,
        stencil = options.stencil,
        coroutineContext = options.coroutineContext,
        id = options.id ?: nextId("sun-raster-source"),
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
        tileSize = options.tileSize,
        filter = options.filter,
        zoomRange = options.zoomRange
    )

    /**
     * Variant that takes a prebuilt temporal; its default temporal is built without the earliest
     * or latest validity overrides, and both overrides stay null.
     */
    constructor(
        productKey: String,
        productSet: String,
        apiKey: String,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        slideSequence: Boolean = true,
        pollingRate: TimeSpan = TimeSpan(minutes = 1),
        tileLimit: Int = 100,
        validity: Validity = Validity.INFINITE_FORWARD,
        stencil: SunStencil? = null,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        id: String = nextId("sun-raster-source"),
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity),
        tileSize: Size = Tile.SIZE_256,
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
        zoomRange: IntRange? = null
    ) : this(
        productKey,
        productSet,
        apiKey,
        httpClient,
        endpoint,
        slideSequence,
        pollingRate,
        tileLimit,
        validity,
        stencil,
        coroutineContext,
        id,
        latestValidity = null,
        temporal = temporal,
        tileSize = tileSize,
        filter = filter,
        zoomRange = zoomRange
    )

    /**
     * Applies one decoded product: derives the zoom range, stores the bounds, pushes the new time
     * sequences into temporal and marks the source ready. It returns true every time.
     */
    private fun processProductInfo(rasterProduct: SunRasterProduct): Boolean {
        // A 512 pixel tile covers the area of four 256 pixel tiles one level deeper, so the usable
        // maximum drops by one; for example, maxZoom 10 with 512 pixel tiles gives 0..9.
        val maximumAdjustment = if (tileSize == Tile.SIZE_512) 1 else 0
        val max = rasterProduct.maxZoom - maximumAdjustment
        // An override clips the range: 0..9 with override 3..12 gives 3..9, and a disjoint
        // override such as 12..14 gives -1..-1.
        zoomRange = if (zoomRangeOverride == null) {
            (0..max)
        } else {
            (0..max) intersection zoomRangeOverride ?: (-1..-1)
        }

        maximumBounds = rasterProduct.bb.bounds

        // Sequences are rebuilt from the current validity on every poll; updateSequences reports
        // whether anything changed.
        val timeSequencesUpdated = temporal.updateSequences(rasterProduct.calculateTimeSequences(validity))
        markReady()
        if (timeSequencesUpdated) {
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }
        return true
    }

    /**
     * Declared above the poller and the init block, so it is already set when the first fetch
     * runs; per-tile xyz and time parameters are appended later.
     */
    private val tileEndpoint = endpoint + "/tile?product=$productKey&apiKey=$apiKey" + stencil.getQuery() + tileSize.getSunTileSizeQueryParam()

    private val poller: HttpPoller<SunRasterProduct> = HttpPoller(
        id, "Failed to retrieve product info for $productKey",
        pollingRate, scope, failedSource,
        {
            // getValue throws when the response has no entry for productKey, so that fetch fails
            // instead of producing a missing product.
            HttpRequest(HttpRequestOptions(metaUrl), httpClient.workDispatcher, httpClient.engine)
                .executeForString { sunRasterInfoDecoder.decodeFromString<SunRasterSeries>(it).seriesInfo.getValue(productKey) }
        },
        ::processProductInfo
    )

    var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }

    val pollingRateChanged: EventSource<TimeSpan>
        get() = poller.pollingRateChanged

    val metaPoller: Poller
        get() = poller

    /**
     * Assigning an equal sequence is ignored; a different one is stored in temporal and fires
     * changedSource.
     */
    override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    /**
     * The filter lives in temporal; changedSource fires only when updateFilter reports a change.
     */
    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    /**
     * This block must stay below the poller declaration, because initializers run in declaration
     * order and start() needs a constructed poller.
     */
    init {
        this.filter = filter
        // When the metadata goes stale, all sequences are cleared, and listeners are told only if
        // that changed anything.
        disposables += poller.becameStale.subscribe {
            if (temporal.updateSequences(emptyList())) {
                changedSource.trigger(Unit)
            }
        }
        poller.start()
    }

    override fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>> {
        // Without a data time there is nothing to request, so no tiles are produced.
        if (dataTime == null) {
            return emptyList()
        }
        // Tiles are computed at the server zoom, which for 512 pixel tiles is one level below the
        // view zoom.
        val adjustedZoom = adjustZoomLevel(zoomLevel)
        // Every tile starts in the LOADING state and carries the requested data time.
        val tileCreator: (x: Int, y: Int, z: Int, tileSize: Size) -> DataTile<Bitmap> =
            { x, y, z, tileSize: Size ->
                DataTile(
                    x = x,
                    y = y,
                    z = z,
                    size = tileSize,
                    time = dataTime,
                    state = TileState.LOADING
                )
            }
        // A tileProvider supplied by the caller takes precedence; otherwise plain Mercator tiling
        // at the tile width in pixels is used.
        val tiles = tileProvider?.invoke(
            bounds,
            adjustedZoom,
            zoomRange,
            tileSize,
            tileScheme,
            tileCreator
        ) ?: MercatorProjection.calculateTiles(bounds, adjustedZoom, tileSize = tileSize.width.toInt(), tileCreator = tileCreator)
        // Keeps only tiles whose bounds intersect the product's bounding box, so no requests go
        // out for areas the product does not cover.
        return tiles.filter { maximumBounds.intersects(MercatorProjection.convertToBounds(it), true) }
    }

    /**
     * Example with zoomRange 0..9: a 512 pixel tile at view zoom 5 maps to 4 and zoom 0 stays 0,
     * while a 256 pixel tile at zoom 12 is capped at 9.
     */
    private fun adjustZoomLevel(zoomLevel: Int, tileSize: Size): Int = if (tileSize == Tile.SIZE_512) {
        (zoomLevel - 1).coerceIn(0, zoomRange.last)
    } else {
        zoomLevel.coerceAtMost(zoomRange.last)
    }

    private fun adjustZoomLevel(zoomLevel: Int): Int = adjustZoomLevel(zoomLevel, tileSize)

    /**
     * Returns null while there is no current sequence, for example before the first poll.
     */
    override fun findDataTime(requestTime: Instant): DataTime? = currentSequence?.findClosest(requestTime)

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest {
        val url = createTileUrl(tile, time)
        return HttpRequest(HttpRequestOptions(url), this.workDispatcher, this.engine)
    }

    /**
     * Example: tile x=3, y=5, z=4 with a run-less instant at epoch 300 gives tileEndpoint +
     * "&xyz=3:5:4&ts=300". Times that are not DataTimeInstant add no time parameter.
     */
    private fun createTileUrl(tile: Tile, time: DataTime?): String =
        StringBuilder(tileEndpoint.length + TILE_REQUEST_URL_PADDING).also {
            it.append(tileEndpoint)
            it.append("&xyz=").append(tile.x).append(':').append(tile.y).append(':').append(tile.z)
            if (time is DataTimeInstant) {
                addTime(it, time)
            }
        }.toString()

    /**
     * Produces a single URL template with {x}, {y} and {z} placeholders and the time already
     * fixed.
     */
    private fun createTemplates(time: DataTimeInstant): List<String> {
        val template = StringBuilder(tileEndpoint.length + TILE_REQUEST_URL_PADDING).also {
            it.append(tileEndpoint).append("&xyz={x}:{y}:{z}")
            addTime(it, time)
        }.toString()
        return listOf(template)
    }

    /**
     * A forecast time sends its run as ts and its valid time as fts; for example, run 200 with
     * instant 300 gives "&ts=200&fts=300". Without a run only ts is sent, matching how
     * calculateTimeSequences reads ts and fts.
     */
    private fun addTime(builder: StringBuilder, time: DataTimeInstant) {
        time.runtime?.let {
            builder.append("&ts=").append(it.epochSeconds)
            builder.append("&fts=").append(time.instant.epochSeconds)
        } ?: builder.append("&ts=").append(time.instant.epochSeconds)
    }

    /**
     * Removes the apiKey parameter from logged URLs. Every URL built here has another parameter
     * after the key, so the pattern with the trailing ampersand matches.
     */
    override fun createLoggingData(url: String): String =
        "source: SunRasterSource, productKey: $productKey, productSet: $productSet, url: ${url.replace("apiKey=$apiKey&", "")}"

    /**
     * Picks the time closest to the request in the current sequence, and returns null when there
     * is no sequence or no match.
     */
    override fun findTileset(time: Instant): Tileset? {
        val foundTime = currentSequence?.findClosest(time) as DataTimeInstant? ?: return null
        val templates = createTemplates(foundTime)
        return Tileset(zoomRange, templates, tileSize, maximumBounds = maximumBounds, time = foundTime)
    }

    //we remove duplicate zoom levels after adjusting them to the tile size
    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(
        bounds: GeoBounds,
        zoomLevels: List<Int>,
        times: ComparableRange<Instant>
    ): List<OfflineUnit> {
        // No current sequence, or no times inside the requested range, yields no offline units.
        val seq = currentSequence ?: return emptyList()
        val list = seq.findTimesFor(times) ?: return emptyList()
        if (list.isEmpty()) {
            return emptyList()
        }
        // Levels are mapped with the 256 pixel rule and deduplicated through a set; for example,
        // [3, 3, 12] with zoomRange 0..9 becomes 3 and 9.
        val uniqueAdjustedZoomLevels = zoomLevels.mapTo(HashSet()) { adjustZoomLevel(it, Tile.SIZE_256) }.toList()
        // Everything goes into one GeoPackage unit that carries the key, the stencil and PNG as
        // the image type.
        return listOf(SunGeoPackageOfflineUnit(uniqueAdjustedZoomLevels, bounds, list, productKey, apiKey, "image/png", stencil))
    }

    @ExperimentalPangeaApi()
    fun toOptions(): SunRasterSourceOptions {
        val options = SunRasterSourceOptions()
        options.endpoint = endpoint
        options.slideSequence = slideSequence
        options.pollingRate = pollingRate
        options.tileLimit = tileLimit
        options.validity = validity
        options.earliestValidity = earliestValidity
        options.latestValidity = latestValidity
        options.stencil = stencil
        options.id = id
        options.tileSize = tileSize
        options.filter = filter
        options.zoomRange = zoomRangeOverride
        return options
    }

    /**
     * The base class activates first and the poller after it; deactivate reverses that order.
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
     * Completes temporal, drops the staleness subscription and stops the poller before the base
     * class is disposed.
     */
    override fun dispose() {
        temporal.complete()
        disposables.dispose()
        poller.dispose()
        super.dispose()
    }

    override val earliestValidity: Validity?
        get() = temporal.earliestValidity

    override val latestValidity: Validity?
        get() = temporal.latestValidity

    override val sequences: List<TimeSequence>
        get() = temporal.sequences

    /**
     * Stored in temporal, so toOptions reports the current value rather than the constructor
     * argument.
     */
    override var slideSequence: Boolean
        get() = temporal.slideSequence
        set(value) {
            temporal.slideSequence = value
        }

    override val slideSequenceChanged: EventSource<Boolean>
        get() = temporal.slideSequenceChanged

    override val validity: Validity
        get() = temporal.validity
}
