package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.Source
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers
import kotlin.time.Instant

/**
 * A tiled raster source whose bitmaps are fetched over HTTP, one request per tile.
 *
 * @param urlTemplate the url template for tiles, with {x}, {y}, {z}, {q} and {s} placeholders
 * @param httpClient The http client to make requests.
 * @param zoomRange The range of zoom levels that the source is available
 * @param requestConfigurer A callback for configuring the HttpRequestOptions before the request is sent
 * @param subdomains list of subdomain available to be substituted into the urlTemplate
 * @param tileFormatter function to modify the url for a given tile
 * @param tileScheme the tiling scheme of the source
 * @param tileSize the size of tiles for this source
 * @param maximumBounds an optimization property to set limits on the available area of a source for request purposes
 * @param tileLimit the max number of tiles for this source
 * @param id the id of this source
 * @param coroutineContext the context to be used by all coroutines to do work for the source.
 * @param filterSecretsFromUrl a function to remove secrets from a URL for logging purposes
 */
class HttpRasterSource @JvmOverloads constructor(
    private val urlTemplate: String,
    private val httpClient: HttpClient,
    override val zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE,
    private val requestConfigurer: (HttpRequestOptions.() -> Unit) = {},
    private val subdomains: List<String> = emptyList(),
    private val tileFormatter: (Tile, String) -> String = { _, url -> url },
    override val tileScheme: TileScheme = TileScheme.WMTS,
    override val tileSize: Size = Tile.SIZE_256,
    val maximumBounds: GeoBounds? = null,
    tileLimit: Int = 100,
    id: String = nextId("http-raster-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    private val filterSecretsFromUrl: (String) -> String = { it },
) : AbstractHttpRasterSource(httpClient, coroutineContext, tileLimit, tileScheme, id), Offlineable {

    // Null callbacks and a null id in the options fall back to the same defaults as the primary
    // constructor.
    constructor(
        urlTemplate: String,
        httpClient: HttpClient,
        options: HttpRasterSourceOptions,
    ) : this(
        urlTemplate,
        httpClient,
        options.zoomRange,
        options.requestConfigurer ?: {},
        options.subdomains,
        options.tileFormatter ?: { _, url -> url },
        options.tileScheme,
        options.tileSize,
        options.maximumBounds,
        options.tileLimit,
        options.id ?: nextId("http-raster-source"),
        options.coroutineContext,
        options.filterSecretsFromUrl,
    )

    private val tileset = Tileset(
        zoomRange = zoomRange,
        urlTemplates = listOf(urlTemplate),
        tileSize = tileSize,
        tileScheme = tileScheme,
    )

    // Property initializers run in order, so the tileset already exists when markReady runs. No
    // metadata has to be fetched, so the source is ready as soon as it is built.
    init {
        markReady()
    }

    override fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTime: DataTime?,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (x: Int, y: Int, zoom: Int, size: Size) -> DataTile<Bitmap>) -> List<DataTile<Bitmap>>)?
    ): List<DataTile<Bitmap>> {
        // When maximumBounds is set, it limits the area for which tiles are calculated.
        return tileset.calculateTiles(zoomLevel, tileProvider, bounds, maximumBounds)
    }

    // This source is not time-based, so it never resolves a data time.
    override fun findDataTime(requestTime: Instant): DataTime? = null

    // Every time maps to the same single tileset.
    override fun findTileset(time: Instant) = tileset

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest {
        val url = createTileUrl(tile)
        // requestConfigurer runs after the URL is set, so it can adjust any request option before
        // sending.
        return HttpRequest(HttpRequestOptions(url).apply(requestConfigurer), workDispatcher, engine)
    }

    // The URL goes through filterSecretsFromUrl before it is logged.
    override fun createLoggingData(url: String) = "source: HttpRasterSource, sourceId: $id, url: ${filterSecretsFromUrl(url)}"

    // Example: with zoomRange.last = 10, a zoom of 12 becomes 10, or 9 for 512-pixel tiles. A zoom
    // of 0 stays 0 for 512-pixel tiles.
    private fun getAdjustedZoomLevel(zoomLevel: Int): Int {
        return if (tileSize == Tile.SIZE_512) {
            // 512-pixel tiles are taken one zoom level lower, never below 0
            (zoomLevel.coerceAtMost(zoomRange.last) - 1).coerceAtLeast(0)
        } else {
            zoomLevel.coerceAtMost(zoomRange.last)
        }
    }

    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(bounds: GeoBounds, zoomLevels: List<Int>, times: ComparableRange<Instant>): List<OfflineUnit> {
        // One unit covers every requested zoom, and the times play no part because the tileset
        // does not vary by time.
        return listOf(
            TiledOfflineUnit(
                tileset = tileset,
                // Each adjusted zoom level is listed only once
                zoomLevels = zoomLevels.mapTo(HashSet()) { getAdjustedZoomLevel(it) }.toList(),
                bounds = bounds,
            ),
        )
    }

    private fun createTileUrl(tile: Tile): String {
        // QUADKEY fills only {q}, leaving {x}, {y} and {z} as literal text. Other schemes leave
        // {q} untouched.
        val url = if (tileScheme == TileScheme.QUADKEY) {
            urlTemplate.replace("{q}", MercatorProjection.convertToQuadKey(tile))
        } else {
            urlTemplate
                .replace("{x}", tile.x.toString())
                .replace("{y}", tile.y.toString())
                .replace("{z}", tile.z.toString())
        }

        val url2 = if (subdomains.isNotEmpty()) {
            // Tiles with equal hash codes always get the same subdomain. With no subdomains, {s}
            // stays in the URL.
            url.replace("{s}", subdomains[abs(tile.hashCode()) % subdomains.size])
        } else {
            url
        }

        // The tile formatter is applied last
        return tileFormatter.invoke(tile, url2)
    }
}
