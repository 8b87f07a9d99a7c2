package com.weather.pangea.layer

import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress

/**
 * Parameters required by [PushLayerSupport] for fetching and rendering data.
 */
interface PushLayerDelegate<DataT> : LayerPushLayerDelegate<DataT> {

    /**
     * A description of a [FetchProgress] for logging purposes.
     */
    fun describeProgress(progress: FetchProgress<DataT>): String

    /**
     * Determines whether fetched data should be rendered based on its [FetchProgress].
     */
    fun shouldRender(progress: FetchProgress<DataT>): Boolean = true

    /**
     * Causes the delegate to render [data].
     */
    fun render(data: DataT?, viewport: MapViewport)

    /**
     * Signals the delegate that there is an active load/prefetch operation.
     */
    fun setLoading(isLoading: Boolean)
}
