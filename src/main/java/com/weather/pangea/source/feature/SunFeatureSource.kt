/*
 * A feature source that fetches GeoJSON tiles. Each tile URL is the product's tile endpoint plus
 * the tile's x, y and z. The parsed features go into a TiledFeatureSourceSupport, which caches up
 * to tileLimit tiles and serves the counts, events and fetches. The source is marked ready at
 * construction, with nothing loaded first. Options are read once when the source is built, so
 * later changes to the options object do not reach it.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import com.weather.pangea.data.parseGeoJson
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpRequest
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Settings of a [SunFeatureSource]; each with* method sets one and returns these options.
 */
public class SunFeatureSourceOptions {
    public var id: String? = null
    public var endpoint: String = SunFeatureSource.DEFAULT_ENDPOINT
    public var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()
    public var validity: Validity = Validity.INFINITE
    /**
     * Handed to the tile support as the number of loaded tiles it may hold.
     */
    public var tileLimit: Int = 100
    /**
     * The context the source's scope runs in, joined with a SupervisorJob.
     */
    public var coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * apply returns this object, so calls chain, as in
     * SunFeatureSourceOptions().withId("a").withValidity(v).
     */
    public fun withId(id: String?): SunFeatureSourceOptions = apply { this.id = id }

    public fun withEndpoint(endpoint: String): SunFeatureSourceOptions = apply { this.endpoint = endpoint }

    public fun withFilter(filter: (List<DataTime>) -> List<DataTime>): SunFeatureSourceOptions = apply { this.filter = filter }

    public fun withValidity(validity: Validity): SunFeatureSourceOptions = apply { this.validity = validity }
}

/**
 * The features of the SUN product [productKey], as GeoJSON tiles from the tile server at the
 * options' endpoint, in the tile URL form of [com.weather.pangea.source.raster.SunRasterSource];
 * each tile holds the product's latest features.
 */
public class SunFeatureSource(
    public val productKey: String,
    private val apiKey: String,
    private val httpClient: HttpClient,
    options: SunFeatureSourceOptions = SunFeatureSourceOptions(),
) : FeatureSource(options.id ?: nextId("sun-feature-source")) {
    public val endpoint: String = options.endpoint
    public val filter: (List<DataTime>) -> List<DataTime> = options.filter
    public val validity: Validity = options.validity

    private val scope = CoroutineScope(SupervisorJob() + options.coroutineContext)
    /**
     * Built once from the endpoint, product and key. download appends each tile's xyz to it.
     */
    private val tileEndpoint = "$endpoint/tile?product=$productKey&apiKey=$apiKey"
    /**
     * Covers zoom levels 0 through MAX_ZOOM_LEVEL with 256-size tiles. download is the loader the
     * support is given for tiles.
     */
    private val support = TiledFeatureSourceSupport(null, 0..MAX_ZOOM_LEVEL, options.tileLimit, Tile.SIZE_256, scope, ::download)

    override val featureCount: Int get() = support.featureCount
    override val zoomRange: IntRange get() = support.zoomRange
    override val added: EventSource<Set<Feature>> get() = support.added
    override val removed: EventSource<Set<Feature>> get() = support.removed

    init {
        markReady()
    }

    private suspend fun download(tile: DataTile<Set<Feature>>): Set<Feature>? {
        // Example: the tile x 3, y 5, z 4 is asked for with &xyz=3:5:4 after the endpoint.
        val url = "$tileEndpoint&xyz=${tile.x}:${tile.y}:${tile.z}"
        val result = HttpRequest(HttpRequestOptions(url), httpClient.workDispatcher, httpClient.engine)
            .executeForString { parseGeoJson(it).getOrThrow() }
        // Any result other than HttpSuccess gives null.
        return (result as? HttpSuccess<Set<Feature>>)?.result
    }

    /**
     * time is ignored. support.fetch gets the bounds, the zoom level, the options and the
     * callback.
     */
    @Deprecated("Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>>? = support.fetch(bounds, zoomLevel, options, callback)

    override fun dispose() {
        // The scope is cancelled first, so its coroutines stop before the support completes.
        scope.cancel()
        support.complete()
        super.dispose()
    }

    public companion object {
        /** The tile server the product's features come from. */
        public const val DEFAULT_ENDPOINT: String = "https://api.weather.com/v3/TileServer"

        /** The tiles are asked for at each zoom level up to this one, the map's deepest. */
        private const val MAX_ZOOM_LEVEL: Int = 22
    }
}
