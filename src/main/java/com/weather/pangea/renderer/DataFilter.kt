/*
 * Native-backed set of value ranges: addFilter adds one lower and upper bound pair, and clear
 * resets it. Layers receive the filter through setDataFilter.
 */
package com.weather.pangea.renderer

import java.util.concurrent.atomic.AtomicLong

class DataFilter() : AutoCloseable {
    companion object {
        init {
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer())

    external fun clear()
    external fun addFilter(lowerBound: Float, upperBound: Float)
    external override fun close()
}
