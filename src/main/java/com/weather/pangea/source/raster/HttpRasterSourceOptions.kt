/*
 * Holds the settings for an HttpRasterSource as mutable fields with defaults. Each with method
 * assigns one field and returns this same instance through apply, so calls can be chained before
 * the object is passed to the HttpRasterSource constructor that takes options, which reads every
 * field once when the source is built.
 */
package com.weather.pangea.source.raster

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

class HttpRasterSourceOptions {
    /**
     * When left null, the source constructor generates an id with nextId.
     */
    var id: String? = null
    var zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE
    /**
     * A null configurer or formatter is replaced by a no-op or an identity lambda when the source
     * is built.
     */
    var requestConfigurer: (HttpRequestOptions.() -> Unit)? = null
    var subdomains: List<String> = emptyList()
    var tileFormatter: ((Tile, String) -> String)? = null
    var tileScheme: TileScheme = TileScheme.WMTS
    var tileSize: Size = Tile.SIZE_256
    var maximumBounds: GeoBounds? = null
    var tileLimit: Int = 100
    var coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * Applied only to URLs written into logging data, not to the URLs that are requested.
     */
    var filterSecretsFromUrl: (String) -> String = { it }

    fun withId(id: String) = apply { this.id = id }
    fun withRequestConfigurer(requestConfigurer: (HttpRequestOptions.() -> Unit)?) = apply { this.requestConfigurer = requestConfigurer }
    fun withTileFormatter(tileFormatter: ((Tile, String) -> String)?) = apply { this.tileFormatter = tileFormatter }
    fun withTileScheme(tileScheme: TileScheme) = apply { this.tileScheme = tileScheme }
    fun withTileSize(tileSize: Size) = apply { this.tileSize = tileSize }
    fun withSubdomains(subdomains: List<String>) = apply { this.subdomains = subdomains }
    fun withMaximumBounds(maximumBounds: GeoBounds?) = apply { this.maximumBounds = maximumBounds }
    fun withTileLimit(tileLimit: Int) = apply { this.tileLimit = tileLimit }
    /**
     * Sets coroutineContext, which the source passes on to its base class.
     */
    fun withScope(coroutineContext: CoroutineContext) = apply { this.coroutineContext = coroutineContext }
    fun withZoomRange(zoomRange: IntRange) = apply { this.zoomRange = zoomRange }
    fun withFilterSecretsFromUrl(filterSecretsFromUrl: (String) -> String) = apply { this.filterSecretsFromUrl = filterSecretsFromUrl }
}
