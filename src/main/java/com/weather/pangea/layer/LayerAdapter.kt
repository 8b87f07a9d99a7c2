package com.weather.pangea.layer

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.map.MapViewport

/**
 * Connects a [Layer] to the [MapViewport] it is rendered on.
 */
@InternalPangeaApi
interface LayerAdapter : Disposable {

    /**
     * The [Layer] this [LayerAdapter] is wrapping.
     */
    val layer: Layer

    /**
     * The [MapViewport] to use when rendering this [Layer].
     */
    val map: MapViewport
}
