package com.weather.pangea.source.vector

import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.Tileset
import kotlin.math.abs
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * A simple source that renders vector tiles from a URL where all tiles look the same and therefore
 * the data does not reflect the time.  For example, if you only use a single vector parameter and
 * do not want it to change regardless of the selected time.
 */
class StaticVectorSource @JvmOverloads constructor(
    httpClient: HttpClient,
    tileset: Tileset,
    id: String = nextId("static-vector-source"),
    private val filterSecretsFromUrl: (url: String) -> String = { it }
) : AbstractTiledVectorSource(httpClient, id) {

    // When options.id is null, a fresh generated id is used, the same as the primary constructor's
    // default.
    constructor(httpClient: HttpClient, tileset: Tileset, options: StaticVectorSourceOptions) : this(
        httpClient,
        tileset,
        options.id ?: nextId("static-vector-source"),
        options.filterSecretsFromUrl
    )

    /**
     * The tileset used to build tile URLs; changing it notifies listeners that the source changed.
     */
    var tileset: Tileset by PropertyDelegates.onChanged(tileset) { changedSource.trigger(Unit) }

    // The tileset is supplied up front, so the source is marked ready during construction and
    // nothing is awaited.
    init {
        markReady()
    }

    // The time is ignored, so every time maps to the same tileset.
    override fun findTileset(time: Instant): Tileset = tileset

    override fun HttpClient.createRequest(tile: Tile, time: DataTime?): HttpRequest {
        val url = tile.createTileUrl()
        // The data time is not used, so a tile's URL never varies with the selected time.
        return HttpRequest(HttpRequestOptions(url), workDispatcher, engine)
    }

    private fun Tile.createTileUrl(): String {
        // The same tile always hashes to the same template, spreading tiles across templates. An
        // empty template list makes the modulo throw.
        val urlTemplate = tileset.urlTemplates[abs(hashCode()) % tileset.urlTemplates.size]
        // The scheme comes from the current tileset. Quadkey templates fill only {q}; other
        // schemes fill {x}, {y} and {z}.
        return if (this@StaticVectorSource.tileScheme == TileScheme.QUADKEY) {
            urlTemplate.replace("{q}", MercatorProjection.convertToQuadKey(this))
        } else {
            urlTemplate.replace("{x}", x.toString())
                .replace("{y}", y.toString())
                .replace("{z}", z.toString())
        }
    }

    override val zoomRange: IntRange
        get() = tileset.zoomRange

    override val tileSize: Size
        get() = tileset.tileSize

    override val tileScheme: TileScheme
        get() = tileset.tileScheme

    override val maximumBounds: GeoBounds
        get() = tileset.maximumBounds

    // The URL passes through filterSecretsFromUrl before it goes into log text.
    override fun createLoggingData(url: String): String {
        return "source: ${StaticVectorSource::class.simpleName}, " +
                "sourceId: $id, " +
                "url: ${filterSecretsFromUrl(url)}"
    }
}
