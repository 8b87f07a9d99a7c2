/*
 * Holds settings that the options-taking HttpImageSource constructor copies into its fields, with
 * each `with` setter returning this same instance so calls can be chained.
 */
package com.weather.pangea.source.image

import com.weather.pangea.data.Epsg
import com.weather.pangea.network.HttpRequestOptions
import com.weather.pangea.source.Source
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

class HttpImageSourceOptions {
    /**
     * When null, the source generates an id with nextId.
     */
    var id: String? = null
    /**
     * When null, the source uses an empty configurer, which leaves each request's options
     * unchanged.
     */
    var requestConfigurer: (HttpRequestOptions.() -> Unit)? = null
    /**
     * When empty, any `{s}` token stays in the URL unreplaced.
     */
    var subdomains: List<String> = emptyList()
    var zoomRange: IntRange = Source.DEFAULT_ZOOM_RANGE
    /**
     * Only EPSG_3857 converts the bounds to meters; any other value sends them unconverted.
     */
    var epsg: Epsg = Epsg.EPSG_4326
    var coroutineContext: CoroutineContext = Dispatchers.Main

    fun withId(id: String) = apply {
        this.id = id
    }

    fun withRequestConfigurer(requestConfigurer: (HttpRequestOptions.() -> Unit)?) = apply {
        this.requestConfigurer = requestConfigurer
    }

    fun withSubdomains(subdomains: List<String>) = apply {
        this.subdomains = subdomains
    }

    fun withCoroutineContext(coroutineContext: CoroutineContext) = apply {
        this.coroutineContext = coroutineContext
    }

    fun withEpsg(epsg: Epsg) = apply {
        this.epsg = epsg
    }

    fun withZoomRange(zoomRange: IntRange) = apply {
        this.zoomRange = zoomRange
    }
}
