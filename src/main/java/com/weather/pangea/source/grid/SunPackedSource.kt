/*
 * Serves one packed grid product as 512-pixel WMTS tiles whose pixels pack several variables or
 * several time steps. A poller downloads product info and hands it to processProductInfo. That
 * method stores the metadata (URL template, pixel layout, bit layout, products) in mutable fields
 * and pushes new time sequences into the delegated temporal, firing changedSource when they
 * change. Fetches go through PackedTiledSourceSupport, whose strategy calls back into
 * findDataTime, calculateTiles and requestTile. Those methods read the fields that metadata
 * processing wrote, so tile requests made before the first successful poll have no URL template to
 * fill.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DecodingException
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.intersection
import com.weather.pangea.core.nextId
import com.weather.pangea.core.size
import com.weather.pangea.core.coroutines.registerForCleanup
import com.weather.pangea.core.coroutines.retainWithAutoCleanup
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.PackedPixelAlignment
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SimpleSlidingTemporal
import com.weather.pangea.data.SlidingTemporal
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.data.TileState
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpResult
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.TileProvider
import com.weather.pangea.source.Tileset
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.TimeSpan

import kotlin.Pair
import kotlin.Result
import kotlin.collections.emptyList
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.ranges.IntRange
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * All SlidingTemporal members are forwarded to temporal, which by default is built from
 * slideSequence, validity and the optional earliest and latest validity bounds. The zoomRange
 * argument is only an upper limit that server metadata is intersected with.
 */
@ExperimentalPangeaApi
public class SunPackedSource(
    public val productKey: String,
    private val apiKey: String,
    private val httpClient: HttpClient,
    endpoint: String = DEFAULT_ENDPOINT,
    slideSequence: Boolean = true,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    tileLimit: Int = 20,
    validity: Validity = Validity.INFINITE_FORWARD,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    units: Any? = null,
    id: String = nextId("sun-packed-source"),
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(
        slideSequence,
        validity,
        earliestValidity,
        latestValidity
    ),
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    zoomRange: IntRange? = null,
) : TiledPackedSource(id), Tiled, SlidingTemporal by temporal {
    /**
     * Leaves every other setting at the primary constructor's defaults, with a freshly generated
     * id.
     */
    public constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
    ) : this(productKey, apiKey, httpClient, id = nextId("sun-packed-source"))

    /**
     * A null pollingRate in the options falls back to one minute, and a null id falls back to a
     * generated one.
     */
    public constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunPackedSourceOptions,
    ) : this(
        productKey = productKey,
        apiKey = apiKey,
        httpClient = httpClient,
        endpoint = options.endpoint,
        slideSequence = options.slideSequence,
        pollingRate = options.pollingRate ?: TimeSpan(minutes = 1),
        tileLimit = options.tileLimit,
        validity = options.validity,
        units = options.units,
        filter = options.filter,
        coroutineContext = options.coroutineContext,
        id = options.id ?: nextId("sun-packed-source"),
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
        zoomRange = options.zoomRange,
    )

    /**
     * Passes null for both validity bounds and for zoomRange, so the temporal argument is used
     * exactly as given.
     */
    public constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        endpoint: String = DEFAULT_ENDPOINT,
        slideSequence: Boolean = true,
        pollingRate: TimeSpan = TimeSpan(minutes = 1),
        tileLimit: Int = 20,
        validity: Validity = Validity.INFINITE_FORWARD,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        units: Any? = null,
        id: String = nextId("sun-packed-source"),
        temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(slideSequence, validity),
        filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    ) : this(
        productKey,
        apiKey,
        httpClient,
        endpoint,
        slideSequence,
        pollingRate,
        tileLimit,
        validity,
        coroutineContext,
        units,
        id,
        null,
        null,
        temporal,
        filter,
        null,
    )

    /**
     * SupervisorJob keeps one failing poll or tile coroutine from cancelling the others; the whole
     * scope is cancelled in dispose.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from zoomRange because that property is overwritten from server metadata and must
     * be intersected with this value each time.
     */
    private val zoomRangeOverride = zoomRange
    /**
     * Stays PRODUCT until metadata names a timepack or timestack product.
     */
    public override var axis: SunPackedAxis = SunPackedAxis.PRODUCT
        private set
    private var alignment = PackedPixelAlignment.INTERLEAVED
    public override var zoomRange: IntRange = zoomRange ?: 0..Int.MAX_VALUE
        private set
    public override var units: Any? = units
        private set
    public override var products: List<SunPackedProduct> = emptyList()
        private set
    /**
     * For each time sequence, the frame instants packed into every tile in pixel order, nulls
     * included; packedSequences is the sorted, null-free view derived from it.
     */
    private var packedTimesMap: Map<TimeSequence, List<Instant?>> = emptyMap()
    private var packedSequences: Map<TimeSequence, TimeSequence> = emptyMap()
    public override val maximumBounds: GeoBounds = GeoBounds.WORLD
    /**
     * Empty until metadata has been processed; createTileUrl and createTileset only replace
     * placeholders in it.
     */
    private var dataUrl: String = ""
    private var bytesPerPixel: Int = 4
    /**
     * Starts at one byte per tile pixel; processMetadata recomputes it from the pack format.
     */
    private var bytesPerTime: Int = tileSize.width.toInt() * tileSize.height.toInt()
    public var metaLastModified: Instant? = null
        private set
    /**
     * The strategy's callbacks point back at this source. An empty SunPackedData serves as the
     * default value and createLoggingData builds log text.
     */
    private val support = PackedTiledSourceSupport(
        scope,
        tileScheme,
        tileLimit,
        object : HttpPackedTiledSourceSupportStrategy(
            failedSource,
            TAG,
            this@SunPackedSource::requestTile,
            { SunPackedData(DataBuffer(0)) },
            this@SunPackedSource::createLoggingData
        ) {
            override fun findDataTime(requestTime: Instant): DataTime? = this@SunPackedSource.findDataTime(requestTime)

            // Only the packed sequence of the current sequence is searched, so this yields null
            // for product-axis data or when no current sequence is set.
            override fun findFrameTime(frameRequest: Instant): Instant? =
                packedSequence?.findClosest(frameRequest)?.let { (it as? DataTimeInstant)?.instant }

            override fun calculateTiles(
                bounds: GeoBounds,
                zoomLevel: Int,
                dataTime: DataTime?,
                tileProvider: TileProvider<SunPackedData>?,
            ): List<DataTile<SunPackedData>> =
                this@SunPackedSource.calculateTiles(bounds, zoomLevel, dataTime, tileProvider)
        }
    )

    /**
     * Both substrings must appear, ignoring case, for the radar combined product to be added.
     */
    private val isRadar = isPackedRadar(productKey)

    private fun isPackedRadar(productKey: String) = productKey.contains("packed", ignoreCase = true) && productKey.contains("radar", ignoreCase = true)

    /**
     * Property initializers run in declaration order, so this check runs before metaUrl and the
     * poller are built. A key such as "A:B" gives productNumber "A". Zero or several colons throw
     * IllegalArgumentException from the constructor.
     */
    private val productNumber = productKey.split(':').let { parts ->
        require(parts.size == 2) {
            "Invalid productKey, $productKey. Key should be made up of two parts joined by a ':'"
        }
        parts[0]
    }
    /**
     * Safe to index because productNumber's initializer has already required exactly two parts.
     */
    private val variableId = productKey.split(':').let { parts ->
        parts[1]
    }

    /**
     * The meta flag is sent only until metadata is first processed; processMetadata strips it, so
     * later polls return dimensions alone.
     */
    private var metaUrl = "$endpoint/packed/info?products=$productNumber&apiKey=$apiKey&meta=true"

    /**
     * Each poll skips the cache so new times are seen. getValue throws NoSuchElementException when
     * the decoded info lacks this product number or variable.
     */
    private val poller = HttpPoller(
        id,
        "Failed to retrieve product info for $productKey",
        pollingRate,
        scope,
        failureTrigger = failedSource,
        grab = {
            val options = HttpRequestOptions(metaUrl)
            options.skipCache()
            val request = HttpRequest(options, httpClient.workDispatcher, httpClient.engine)
            request.executeForString { data ->
                val info = sunGridInfoDecoder.decodeFromString(SunPackedDimensions.serializer(), data)
                // Picks the variable's entry nested under its product number.
                info.layers.getValue(productNumber).getValue(variableId)
            }
        },
        process = ::processProductInfo,
    )

    /**
     * Runs after every property initializer above, so the poller exists before it is subscribed to
     * and started.
     */
    init {
        temporal.filter = filter
        // A stale poller clears all sequences, and listeners hear of it only when that actually
        // changed something.
        disposables += poller.becameStale.subscribe {
            if (temporal.updateSequences(emptyList())) {
                changedSource.trigger(Unit)
            }
        }
        poller.start()
    }

    public override var currentSequence: TimeSequence?
        get() = temporal.currentSequence
        set(value) {
            // Identical assignments are ignored, so setting the same sequence fires no change
            // event.
            if (value != temporal.currentSequence) {
                temporal.currentSequence = value
                changedSource.trigger(Unit)
            }
        }

    public override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            // updateFilter reports whether the filter changed anything; listeners are notified
            // only then.
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    public override val tileSize: Size
        get() = Tile.SIZE_512

    public override val tileScheme: TileScheme
        get() = TileScheme.WMTS

    public val metaPoller: Poller
        get() = poller

    public var pollingRate: TimeSpan
        get() = poller.pollingRate
        set(value) {
            poller.pollingRate = value
        }

    public val pollingRateChanged: EventSource<TimeSpan>
        get() = poller.pollingRateChanged

    public val tileLimitChanged: EventSource<Int>
        get() = support.tileLimitChanged

    public var tileLimit: Int
        get() = support.tileLimit
        set(value) {
            support.tileLimit = value
        }

    public val tileCount: Int
        get() = support.tileCount

    /**
     * Empty rather than null when no sequence is selected or the selected one has no packed times.
     */
    public val packedTimes: List<Instant?>
        get() = currentSequence?.let { findPackedTimes(it) } ?: emptyList()

    private val packedSequence: TimeSequence?
        get() = packedSequences[currentSequence]

    /**
     * Both maps are replaced together so packedSequence always matches packedTimesMap.
     */
    private fun setPackedTimesMap(value: Map<TimeSequence, List<Instant?>>) {
        packedTimesMap = value
        // Null instants are dropped and the rest sorted newest first, each wrapped with infinite
        // forward validity for closest-time lookups.
        packedSequences = value.mapValues { entry ->
            TimeSequence(null, entry.value.filterNotNull().sortedDescending().map { t ->
                @Suppress("DEPRECATION")
                DataTimeInstant(t, Validity.INFINITE_FORWARD, null)
            })
        }
    }

    public fun findPackedTimes(sequence: TimeSequence): List<Instant?>? =
        packedTimesMap[sequence]

    /**
     * Returns null when there is no current sequence or no closest time in it.
     */
    override fun findTileset(time: Instant): Tileset? {
        val dataTime = currentSequence?.findClosest(time) as DataTimeInstant?
            ?: return null
        return createTileset(dataTime)
    }

    /**
     * Metadata is handled first because it decides axis, which picks how sequences are computed.
     * Polls without metadata keep the axis from the last one that had it. Returns false after
     * reporting a failure when time packing cannot be computed, and true otherwise.
     */
    private fun processProductInfo(gridProduct: SunPackedProductDto): Boolean {
        @Suppress("DEPRECATION_ERROR")
        gridProduct.meta?.let { processMetadata(it, gridProduct.translateUnits()) }

        val sequences = if (axis == SunPackedAxis.TIME) {
            @Suppress("DEPRECATION")
            try {
                val packedTimes = gridProduct.dimensions.calculatePackedTimeSequence(validity)
                setPackedTimesMap(packedTimes.toMap())
                packedTimes.map { it.first }
            } catch (e: IllegalArgumentException) {
                failedSource.trigger(e)
                return false
            }
        } else {
            gridProduct.dimensions.calculateTimeSequences(validity)
        }

        // markReady runs on every successful pass, but metaLastModified and the change event only
        // follow when the sequences actually changed.
        val updated = temporal.updateSequences(sequences)
        markReady()
        if (updated) {
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }
        return true
    }

    private fun processMetadata(metadata: SunPackedMetadata, units: Any?) {
        bytesPerPixel = metadata.bytesPerPixel
        // The server range defaults to 0..Int.MAX_VALUE where its bounds are absent, then gets
        // limited by the caller's override.
        zoomRange = combineZoomRange(
            metadata.tileset.zoomRange(defaultMinZoom = 0, defaultMaxZoom = Int.MAX_VALUE, null),
            zoomRangeOverride
        )
        // Renaming the level placeholder to {z} lets createTileUrl fill it together with x and y.
        dataUrl = metadata.dataHref
            .replace("{apiKey}", apiKey, ignoreCase = false)
            .replace("{lod}", "{z}", ignoreCase = false)
        // Any unrecognised type is logged and treated like "standard": product axis, interleaved
        // pixels.
        val (axis, alignment) = when (metadata.packedProductType) {
            "timepack" -> Pair(SunPackedAxis.TIME, PackedPixelAlignment.INTERLEAVED)
            "timestack" -> Pair(SunPackedAxis.TIME, PackedPixelAlignment.STACKED)
            "standard" -> Pair(SunPackedAxis.PRODUCT, PackedPixelAlignment.INTERLEAVED)
            else -> {
                Logger.w(TAG) { "Got unknown packedProductType ${metadata.packedProductType}" }
                Pair(SunPackedAxis.PRODUCT, PackedPixelAlignment.INTERLEAVED)
            }
        }
        this.alignment = alignment
        this.axis = axis
        // Time-packed templates carry {rt}, which is renamed to {t} before replaceTime receives
        // the template.
        if (this.axis == SunPackedAxis.TIME) {
            dataUrl = dataUrl.replace("{rt}", "{t}", ignoreCase = false)
        }

        // Units set earlier win; otherwise the translated units passed in, and only then the
        // attribute units.
        if (this.units == null) {
            this.units = @Suppress("DEPRECATION") if (units == null) {
                metadata.attributes?.getUnits()
            } else {
                units
            }
        }

        // Total bits of one pixel for one time step, summed over all pack formats.
        val frameFormatBits = metadata.packFormat.fold(0) { acc, data -> acc + data.bits }

        // Interleaved with formats of 8 and 8 bits and bytesPerPixel 4 gives timeBits 16 and
        // pixelBits 32. Stacked with the same formats on a 512x512 tile gives timeBits 512*512*16
        // = 4,194,304 and pixelBits 16.
        val (timeBits, pixelBits) = when (alignment) {
            PackedPixelAlignment.INTERLEAVED ->
                Pair(frameFormatBits, metadata.bytesPerPixel * 8)

            PackedPixelAlignment.STACKED ->
                Pair(tileSize.width.toInt() * frameFormatBits * tileSize.height.toInt(), frameFormatBits)
        }
        // Rounds a partial byte up, so 12 bits become 2 bytes and 4,194,304 bits become 524,288.
        bytesPerTime = ceil(timeBits / 8.0).toInt()

        // Offsets accumulate in format order: formats of 5 and 3 bits get offsets 0 and 5.
        var offsetBits = 0
        products = metadata.packFormat.map { format ->
            val packFormatIdBits = offsetBits + format.bits
            SunPackedProduct(
                format.id,
                com.weather.pangea.data.SunPackedFormat(
                    bytesPerPixel = metadata.bytesPerPixel,
                    offsetBits = offsetBits,
                    bits = format.bits,
                    offsetValue = format.offset,
                    scaleValue = format.scale,
                    nanValue = format.nanValue,
                    pixelBits = pixelBits,
                    timeBits = timeBits,
                    alignment = alignment,
                ),
                @Suppress("DEPRECATION") units ?: metadata.productAttributes[format.id]?.translateUnits()
            ).also {
                // Runs after each product is built, so that product keeps its own starting offset
                // and the next one starts where it ends.
                offsetBits = packFormatIdBits
            }
        }
        // Checks the units argument passed in from product info, not the stored units property.
        if (units == "dBZ|pptype" || isRadar)
            addRadarCombinedProduct()
        // Later polls then fetch dimensions only, so this method runs only while the flag was
        // still on the URL.
        metaUrl = metaUrl.removeSuffix("&meta=true")
    }

    /**
     * Overlapping ranges intersect, so an override of 3..8 against server 0..5 gives 3..5.
     * Disjoint ranges give the single-value range -1..-1.
     */
    private fun combineZoomRange(serverZoomRage: IntRange, zoomRangeOverride: IntRange?): IntRange {
        if (zoomRangeOverride == null) return serverZoomRage
        val intersect = zoomRangeOverride intersection serverZoomRage
        return intersect ?: IntRange(-1, -1)
    }

    /**
     * Does nothing when no products exist. Otherwise the first product is relabelled in dBZ and a
     * virtual product is appended. It starts at the first product's offset and spans the bits of
     * all products, so 7 and 3 bits give 10. The sum is taken before the append.
     */
    private fun addRadarCombinedProduct() {
        val product = products.firstOrNull() ?: return
        val radarCombinedPackedFormat =
            listOf(product.copy(units = RadarUnit.DBZ)) + products.drop(1)

        val combinedBits = products.fold(0) { acc, product -> acc + product.packedFormat.bits }
        products = radarCombinedPackedFormat + listOf(
            SunPackedProduct(
                id = "$productNumber:$RADAR_COMBINED_VARIABLE_ID",
                packedFormat = product.packedFormat.copy(bits = combinedBits),
                elevation = product.elevation,
                units = RadarUnit.PACKED
            )
        )
    }

    private fun findDataTime(requestTime: Instant): DataTime? =
        currentSequence?.findClosest(requestTime)

    /**
     * A missing time means now. A caller's tile provider is wrapped so that null tiles it returns
     * are dropped.
     */
    public override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: TiledPackedFetchOptions,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit,
    ): FetchProgress<List<DataTile<SunPackedData>>>? = support.fetch(
        bounds,
        zoomLevel,
        options.time ?: currentTime,
        options.frameTime,
        options.blend,
        options.preload,
        options.token,
        options.tileProvider?.let { provider -> { b, z, r, s, t, f -> provider(b, z, r, s, t, f).filterNotNull() } },
        callback,
    )

    /**
     * Fetches given tiles as they are, so no time or zoom adjustment takes place.
     */
    public override fun fetch(
        tiles: List<DataTile<SunPackedData>>,
        options: TiledPackedFetchOptions,
        callback: (FetchProgress<List<DataTile<SunPackedData>>>) -> Unit,
    ): FetchProgress<List<DataTile<SunPackedData>>>? = support.fetch(
        tiles,
        options.frameTime,
        options.blend,
        options.preload,
        options.token,
        callback,
    )

    /**
     * Yields no tiles without a data time, so fetches before sequences exist load nothing.
     */
    private fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: TileProvider<SunPackedData>?,
    ): List<DataTile<SunPackedData>> = when {
        dataTime == null -> emptyList()
        else -> {
            // Caps the request at the highest zoom, moves one level down and never goes below 0.
            // With range 0..4, level 6 becomes 3 and level 0 stays 0.
            val zoom = zoomLevel.coerceAtMost(zoomRange.last).dec().coerceAtLeast(0)
            val factory = { x: Int, y: Int, z: Int, size: Size ->
                DataTile<SunPackedData>(x, y, z, size, dataTime, state = TileState.LOADING)
            }
            // A caller's provider receives the adjusted zoom; without one, Mercator tiling uses
            // the tile width.
            tileProvider?.invoke(bounds, zoom, zoomRange, tileSize, tileScheme, factory)
                ?: MercatorProjection.calculateTiles(bounds, zoom, tileSize.width.toInt(), tileCreator = factory)
        }
    }

    /**
     * Plain URL download with no frame; failures pass through downloadRequest's client-error
     * handling.
     */
    override suspend fun download(url: String): Result<DataBuffer> {
        val options = HttpRequestOptions(url)
        val request = HttpRequest(options, httpClient.workDispatcher, httpClient.engine)
        return downloadRequest(request)
    }

    @Deprecated("Use download with options")
    override suspend fun download(
        tile: DataTile<*>
    ): Result<DataBuffer> {
        @Suppress("DEPRECATION_ERROR")
        val request = httpClient.createRequest(tile.changeScheme(tileScheme), tile.time, null)
        return downloadRequest(request)
    }

    /**
     * Fills tile coordinates, then time. A frame is appended as "&t=" plus epoch milliseconds, so
     * a frame at 1,000 ms adds "&t=1000". The template must already carry a query string.
     */
    private fun createTileUrl(tile: Tile, time: DataTime?, frame: Instant?): String {
        var url = dataUrl
        url = url.replace("{x}", "${tile.x}", ignoreCase = false)
        url = url.replace("{y}", "${tile.y}", ignoreCase = false)
        url = url.replace("{z}", "${tile.z}", ignoreCase = false)
        url = replaceTime(url, time)
        if (frame == null) return url
        return url + "&t=" + frame.toEpochMilliseconds()
    }

    private fun HttpClient.createRequest(tile: Tile, time: DataTime?, frame: Instant?): HttpRequest {
        val url = createTileUrl(tile, time, frame)
        val options = HttpRequestOptions(url)
        return HttpRequest(options, workDispatcher, engine)
    }

    private fun createTileset(dataTime: DataTimeInstant): Tileset = Tileset(
        zoomRange,
        urlTemplates = listOf(replaceTime(dataUrl, dataTime)),
        tileSize,
        time = dataTime,
        maximumBounds = maximumBounds,
    )

    /**
     * A single frame limits the tile to that one time; otherwise every packed time of the current
     * sequence is expected.
     */
    private suspend fun requestTile(tile: DataTile<SunPackedData>, frame: Instant?): Pair<String, HttpResult<SunPackedData>> {
        val times = if (frame != null) listOf(frame) else packedTimes
        val request = httpClient.createRequest(tile, tile.time, frame)
        val url = request.settings.url
        // The length check runs inside the response handler, so a wrong-sized body fails the
        // request instead of producing data.
        val result = request.executeForDataBuffer { buffer ->
            val expectedSize = when (alignment) {
                // Interleaved tiles hold one fixed-size pixel per position, so 512x512 with 4
                // bytes per pixel needs 1,048,576 bytes regardless of how many times there are.
                PackedPixelAlignment.INTERLEAVED -> (tile.size.width * tile.size.height * bytesPerPixel).toInt()
                // Stacked tiles hold one block per time, so three times need 3 * bytesPerTime
                // bytes.
                PackedPixelAlignment.STACKED -> times.size * bytesPerTime
            }
            if (buffer.size != expectedSize) {
                throw DecodingException(
                    "Unable to decode $tile into a PackedData. Invalid size: " +
                        "${buffer.size}, expected: $expectedSize"
                )
            }
            // Retained only after the size check passes.
            buffer.retainWithAutoCleanup()
            SunPackedData(buffer, times)
        }
        return Pair(url, result)
    }

    /**
     * Removes the key parameter from URLs before they reach logs or error descriptions.
     */
    private fun createLoggingData(url: String): String {
        return "source: SunPackedSource, productKey: $productKey, url: ${url.replace("&apiKey=$apiKey","")}"
    }

    /**
     * Successes and non-client failures are returned unchanged; only client errors are turned into
     * an empty buffer.
     */
    private suspend fun downloadRequest(request: HttpRequest): Result<DataBuffer> {
        val result = request.executeForDataBuffer { buffer ->
            buffer.retainWithAutoCleanup()
        }
        val description = "download tile, ${createLoggingData(request.settings.url)}"
        if (result !is HttpFailure || !result.isClientError()) {
            return result.toResult(description)
        }
        // Client errors fall back to an empty buffer instead of a failure
        val defaultBuffer: DataBuffer? = DataBuffer(0).also { it.registerForCleanup() }
        if (defaultBuffer != null) {
            Logger.w(TAG) { "Failed to $description" }
            return Result.success(defaultBuffer)
        }
        Logger.w(TAG) { "Unable to create default value for $description" }
        return result.toResult(description)
    }

    /**
     * The base class activates before the poller, and deactivate undoes the two in reverse order.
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
     * Temporal and the stale subscription are closed before the poller is disposed. Cancelling the
     * scope then stops running polls and tile requests before support completes.
     */
    public override fun dispose() {
        temporal.complete()
        disposables.dispose()
        poller.dispose()
        scope.cancel()
        support.complete()
        super.dispose()
    }

    public companion object {
        public const val DEFAULT_ENDPOINT: String = "https://api.tiles.example/v2/tiler"
        private const val TAG = "SunPackedSource"
        /**
         * Suffix of the id given to the virtual product added by addRadarCombinedProduct.
         */
        public const val RADAR_COMBINED_VARIABLE_ID: String = "virtualRadarCombined"
    }
}
