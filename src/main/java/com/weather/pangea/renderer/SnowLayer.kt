/*
 * Wraps a native snow effect drawn as a layer. Unlike the tile layers, it takes no data source and
 * offers only lifecycle, visibility and opacity calls.
 */
package com.weather.pangea.renderer

import android.content.res.Resources
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

class SnowLayer() : Layer {
    companion object {
        init {
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(displayDensity: Float): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer(Resources.getSystem().displayMetrics.density))

    external override fun initialize()
    external override fun contextLost()
    external override fun deinitialize()
    external override fun render(parameters: CustomLayerRenderParameters)
    external override fun close()
    private var hidden = false
    external override fun setHidden(value: Boolean)
    external override fun getHidden(): Boolean
    private var opacity = 1.0f
    external override fun setOpacity(value: Float)
    external override fun getOpacity(): Float
}
