package com.weather.pangea.layer

import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress

import kotlin.time.Instant

/**
 * The fetching parameters and operations a [PushLayerDelegate] builds upon.
 */
interface LayerPushLayerDelegate<DataT> {

    /**
     * The ID used to uniquely identify this data view.
     */
    val id: String

    /**
     * The type of layer this delegate represents.
     */
    val tag: String

    /**
     * The [Instant] of the data to display.
     */
    val displayTime: Instant?

    /**
     * The [Instant] of the data to prefetch.
     */
    val prefetchTime: Instant?

    val preloadTime: Instant?
    val isPreloading: Boolean

    /**
     * Causes this delegate to request all tiles visible in the [MapViewport] at [zoomLevel] for
     * [time]. The progress of this fetch can be tracked via the [FetchProgress] object returned as
     * well as any [callback]s bound to it.
     *
     * @return a [FetchProgress] object that can be used to track the completion of this fetch.
     */
    fun fetch(
        viewport: MapViewport,
        zoomLevel: Int,
        time: Instant,
        token: Any?,
        callback: ((FetchProgress<DataT>) -> Unit)
    ): FetchProgress<DataT>?

    /**
     * Causes this delegate to preload all tiles visible in the [MapViewport] at [zoomLevel]
     * representing [time]. The optional [callback] can be provided to listen to fetch progress
     * updates.
     *
     * @return a [FetchProgress] object that can be used to track the completion of this fetch
     */
    fun preload(
        viewport: MapViewport,
        zoomLevel: Int,
        time: Instant,
        token: Any?,
        callback: ((FetchProgress<DataT>) -> Unit)? = null
    ): FetchProgress<DataT>?
}
