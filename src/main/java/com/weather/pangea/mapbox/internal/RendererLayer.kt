package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Disposable

/**
 * A layer drawn by the native renderer inside a custom layer of the map.
 */
interface RendererLayer : CustomLayerRenderingHost, Disposable {
    var opacity: Float

    fun show()

    fun hide()
}
