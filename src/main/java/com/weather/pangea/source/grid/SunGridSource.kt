/*
 * Turns a "productNumber:variableId" key into a product info URL and a tile URL template, then
 * keeps the source's state in step with a poller. Each reply goes through processProductInfo,
 * which sets the native and overall zoom levels, the coverage bounds, the units when none are set
 * and the time sequences held by the sliding temporal, then marks the source ready and notifies
 * listeners when the sequences changed. calculateTiles and findTileset read that state, so before
 * the first reply they see an empty zoom range and world bounds. Tile requests fill the template's
 * time and tile places, and above the native level overzoom can hand tiles to a
 * NoCacheGridOverzoomer that downloads native tiles through downloadNative.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.core.Endian
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.CompositeDisposable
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
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.HttpPoller
import com.weather.pangea.source.Poller
import com.weather.pangea.source.Source
import com.weather.pangea.source.SunStencil
import com.weather.pangea.source.Tileset
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * The deepest zoom level that overzooming reaches.
 */
private const val MAXIMUM_ZOOM_LEVEL = 22

/**
 * A [TiledGridSource] for one product of the SUN grid tiler, addressed as "productNumber:variableId".
 * It polls the product info endpoint, whose reply gives the product's times (`dimensions`), the zoom
 * levels of its tiles (`tilesets`), optionally its `coverage` and its `units`, and downloads tiles of
 * big-endian floats. Above the maximum native zoom level, tiles are overzoomed by the server, or,
 * when [clientSideOverzoomEnabled], resampled here from their native ancestors.
 */
class SunGridSource(
    val productKey: String,
    private val apiKey: String,
    private val httpClient: HttpClient,
    val endpoint: String = DEFAULT_ENDPOINT,
    slideSequence: Boolean = true,
    pollingRate: TimeSpan = TimeSpan(minutes = 1),
    tileLimit: Int = 100,
    validity: Validity = Validity.INFINITE_FORWARD,
    units: Any? = null,
    val stencil: SunStencil = SunStencil.NONE,
    coroutineContext: CoroutineContext = Dispatchers.Main,
    val backgroundContext: CoroutineContext = Dispatchers.Default,
    id: String = nextId("sun-grid-source"),
    override val tileSize: Size = Tile.SIZE_256,
    filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered(),
    val clientSideOverzoomEnabled: Boolean = false,
    val maximumNativeZoomLevelOverride: Int? = null,
    val overzoom: Int = 6,
    val interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC,
    earliestValidity: Validity? = null,
    latestValidity: Validity? = null,
    private val temporal: SimpleSlidingTemporal = SimpleSlidingTemporal(
        slideSequence, validity, earliestValidity, latestValidity
    ),
) : AbstractHttpTiledGridSource(httpClient, coroutineContext, tileLimit, id), SlidingTemporal by temporal {

    /**
     * Creates a SunGridSource from [SunGridSourceOptions].
     */
    constructor(
        productKey: String,
        apiKey: String,
        httpClient: HttpClient,
        options: SunGridSourceOptions,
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
        stencil = options.stencil,
        coroutineContext = options.coroutineContext,
        backgroundContext = options.backgroundContext,
        id = options.id ?: nextId("sun-grid-source"),
        tileSize = options.tileSize,
        filter = options.filter,
        clientSideOverzoomEnabled = options.clientSideOverzoomEnabled,
        maximumNativeZoomLevelOverride = options.maximumNativeZoomLevel,
        overzoom = options.overzoom,
        interpolation = options.interpolation,
        earliestValidity = options.earliestValidity,
        latestValidity = options.latestValidity,
    )

    /**
     * Units given to the constructor win over the units of the product info.
     */
    override var units: Any? = units
        /**
         * Only processProductInfo sets this, and only while it is still null, so the first
         * non-null units stay for the life of the source.
         */
        private set

    /**
     * Empty (0..-1) until the first product info arrives.
     */
    var zoomRange: IntRange = 0..-1
        private set

    /**
     * The deepest zoom level the tiler has tiles of; deeper tiles are overzoomed.
     */
    var maximumNativeZoomLevel: Int = 0
        /**
         * Stays 0 until the first product info; with client-side overzoom on, a tile at z 9
         * against a native level of 8 is resampled from its z 8 ancestor.
         */
        private set

    /**
     * World bounds until a reply carries coverage; a later reply without coverage keeps the last
     * bounds, and calculateTiles drops tiles outside them.
     */
    var maximumBounds: GeoBounds = GeoBounds.WORLD
        private set

    override val tileScheme: TileScheme
        get() = TileScheme.WMTS

    /**
     * Set only when a poll changes the time sequences.
     */
    var metaLastModified: Instant? = null
        private set

    /**
     * Holds the stale subscription so dispose can end it.
     */
    private val disposables = CompositeDisposable()

    private val productNumber: String
    private val variableId: String

    /**
     * Must stay above metaUrl, because properties and init blocks run in declaration order and
     * metaUrl reads productNumber. A key such as "123:temp" gives product number "123" and
     * variable "temp"; a key with no colon or with two colons fails require with an
     * IllegalArgumentException.
     */
    init {
        val parts = productKey.split(':')
        require(parts.size == 2) {
            "Invalid productKey, $productKey. Key should be made up of two parts joined by a ':'"
        }
        productNumber = parts[0]
        variableId = parts[1]
    }

    /**
     * Asks for the whole product number; the poller's fetch picks this variable out of the reply.
     */
    private val metaUrl = "$endpoint/grid/info?products=$productNumber&apiKey=$apiKey"

    /**
     * The {x}, {y} and {z} places are filled by createTileUrl and {t} and {rt} by replaceTime. The
     * interpolation goes in lower case, so BICUBIC sends interpolation=bicubic; the stencil query
     * appears only when it is not NONE, and tilesize only for 512-pixel tiles.
     */
    private val tileTemplate = "$endpoint/grid/tile?product=$productKey&apiKey=$apiKey&xyz={x}:{y}:{z}&t={t}&rt={rt}" +
        "&interpolation=${interpolation.name.lowercase()}" +
        (if (stencil != SunStencil.NONE) "&${stencil.queryString}" else "") +
        (if (tileSize == Tile.SIZE_512) "&tilesize=512" else "")

    /**
     * Native tiles for client-side overzoom are fetched through downloadNative, which builds the
     * same tile URLs as ordinary downloads.
     */
    private val overzoomer = NoCacheGridOverzoomer(interpolation, backgroundContext, ::downloadNative)

    /**
     * The lambda fetches the reply and narrows it to this variable's object, and
     * processProductInfo consumes each result it yields.
     */
    private val poller: HttpPoller<Map<String, JsonElement>> = HttpPoller(
        id, "Failed to retrieve product info for $productKey",
        pollingRate, scope, failedSource,
        {
            val options = HttpRequestOptions(metaUrl)
            options.skipCache()
            // getValue throws when the reply has no entry for the product number or the variable.
            HttpRequest(options, httpClient.workDispatcher, httpClient.engine).executeForString { data ->
                sunGridInfoDecoder.parseToJsonElement(data).jsonObject.getValue("layers").jsonObject
                    .getValue(productNumber).jsonObject.getValue(variableId).jsonObject
            }
        },
        ::processProductInfo
    )

    /**
     * Reads and writes the poller's rate directly; the source keeps no copy of its own.
     */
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
     * Setting an equal sequence notifies no one; only a different one triggers changedSource.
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
     * Listeners hear of a new filter only when updateFilter reports that it changed something.
     */
    override var filter: (List<DataTime>) -> List<DataTime>
        get() = temporal.filter
        set(value) {
            if (temporal.updateFilter(value)) {
                changedSource.trigger(Unit)
            }
        }

    /**
     * The constructor's filter goes through the setter above, and the stale subscription is made,
     * before poller.start, so both are in place for the first poll.
     */
    init {
        this.filter = filter
        // A stale poll clears the sequences, so outdated times are not served.
        disposables += poller.becameStale.subscribe {
            if (temporal.updateSequences(emptyList())) {
                changedSource.trigger(Unit)
            }
        }
        poller.start()
    }

    /**
     * getValue throws when the reply lacks dimensions or tilesets, so nothing below runs for such
     * a reply; coverage and units are optional.
     */
    private fun processProductInfo(product: Map<String, JsonElement>): Boolean {
        val times = sunGridInfoDecoder.decodeFromJsonElement(ListSerializer(SunGridTime.serializer()), product.getValue("dimensions"))
        val tilesets = sunGridInfoDecoder.decodeFromJsonElement(SunGridTilesets.serializer(), product.getValue("tilesets"))
        maximumNativeZoomLevel = tilesets.maximumNativeZoomLevel(maximumNativeZoomLevelOverride)
        zoomRange = tilesets.zoomRange(overzoom, MAXIMUM_ZOOM_LEVEL, maximumNativeZoomLevelOverride)
        product["coverage"]?.let { maximumBounds = sunGridInfoDecoder.decodeFromJsonElement(SunGridCoverageSerializer, it) }
        if (units == null) {
            units = product.units
        }

        val updated = temporal.updateSequences(times.calculateTimeSequences(validity))
        // Ready is marked on every processed reply, while metaLastModified and listeners change
        // only when the sequences did.
        markReady()
        if (updated) {
            metaLastModified = currentTime
            changedSource.trigger(Unit)
        }
        return true
    }

    override fun findDataTime(requestTime: Instant): DataTime? = currentSequence?.findClosest(requestTime)

    override fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<FloatArray>) -> List<DataTile<FloatArray>>)?
    ): List<DataTile<FloatArray>> {
        if (dataTime == null) {
            return emptyList()
        }
        // Zoom levels above the range are requested at its top, so zoom 25 with a range ending at
        // 22 asks for zoom 22 tiles.
        val zoom = zoomLevel.coerceAtMost(zoomRange.last)
        val tileCreator: (Int, Int, Int, Size) -> DataTile<FloatArray> = { x, y, z, size ->
            DataTile(x = x, y = y, z = z, size = size, time = dataTime, state = TileState.LOADING)
        }
        // A tileProvider, when given, chooses the tiles; otherwise they come from the Mercator
        // grid at the tile size's width.
        val tiles = tileProvider?.invoke(bounds, zoom, zoomRange, tileSize, tileScheme, tileCreator)
            ?: MercatorProjection.calculateTiles(bounds, zoom, tileSize.width.toInt(), tileCreator = tileCreator)
        // Tiles outside the product's coverage are dropped.
        return tiles.filter { maximumBounds.intersects(MercatorProjection.convertToBounds(it), true) }
    }

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest =
        HttpRequest(HttpRequestOptions(createTileUrl(tile, time)), workDispatcher, engine)

    private fun createTileUrl(tile: Tile, time: DataTime?): String =
        replaceTime(tileTemplate, time)
            .replace("{x}", "${tile.x}")
            .replace("{y}", "${tile.y}")
            .replace("{z}", "${tile.z}")

    /**
     * Drops "apiKey=<key>&" from the URL, so the key does not appear in the logged text.
     */
    override fun createLoggingData(url: String): String =
        "source: SunGridSource, productKey: $productKey, url: ${url.replace("apiKey=$apiKey&", "")}"

    /**
     * With client-side overzoom off, null for every tile means each one is requested from the
     * tiler as it is.
     */
    override suspend fun overzoom(tile: DataTile<FloatArray>): DataTile<FloatArray>? =
        if (clientSideOverzoomEnabled) overzoomer.overzoom(tile, maximumNativeZoomLevel) else null

    /**
     * Downloads a native tile for the overzoomer; a tile that cannot be had comes back failed.
     */
    private suspend fun downloadNative(tile: DataTile<FloatArray>): DataTile<FloatArray> =
        when (val result = httpClient.createRequest(tile, tile.time).executeForFloats(Endian.BIG) { it }) {
            is HttpSuccess -> tile.changeState(TileState.LOADED, result.result)
            else -> tile.changeState(TileState.FAILED)
        }

    /**
     * Returns null until the sequence has a closest time; the tileset's URL has its time filled
     * but keeps the {x}, {y} and {z} places unfilled.
     */
    override fun findTileset(time: Instant): Tileset? {
        val dataTime = currentSequence?.findClosest(time) as DataTimeInstant? ?: return null
        return Tileset(zoomRange, listOf(replaceTime(tileTemplate, dataTime)), tileSize, maximumBounds = maximumBounds, time = dataTime)
    }

    /**
     * The base source activates before the poller, and deactivate undoes the two in reverse order.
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
     * Completes the temporal and ends the stale subscription before stopping the poller and the
     * base source.
     */
    override fun dispose() {
        temporal.complete()
        disposables.dispose()
        poller.dispose()
        super.dispose()
    }

    companion object {
        const val DEFAULT_ENDPOINT = "https://api.tiles.example/v2/tiler"
    }
}
