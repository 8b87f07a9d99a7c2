/*
 * Wraps a native camera: each external setter passes one view value (latitude, longitude, zoom,
 * bearing, tilt, viewport size, field of view) to the native peer made in the constructor. The
 * visible TMS and WMTS tile lists are read back through external getters, while the Kotlin setters
 * store lists in fields of their own. close is handled natively, and AutoCloseable lets the camera
 * sit in a use block.
 */
package com.weather.pangea.renderer

import com.weather.pangea.cache.TmsTile
import com.weather.pangea.cache.WmtsTile
import java.util.concurrent.atomic.AtomicLong

class Camera() : AutoCloseable {
    companion object {
        /**
         * Runs when the class is initialized, so RendererInitializer is set up before any
         * constructor calls newNativePeer.
         */
        init {
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer())

    external fun setLatitude(value: Double)
    external fun setLongitude(value: Double)
    external fun setZoom(value: Double)
    external fun setBearing(value: Double)
    external fun setViewportWidth(value: Double)
    external fun setViewportHeight(value: Double)
    external fun setTilt(value: Double)
    external fun setFieldOfView(value: Double)

    val latitude: Double = 0.0
    val longitude: Double = 0.0
    val zoom: Double = 0.0
    val bearing: Double = 0.0
    val tilt: Double = 0.0
    val viewportWidth: Double = 0.0
    val viewportHeight: Double = 0.0
    val fieldOfView: Double = 0.0
    var changed: Boolean = false

    private lateinit var visibleTMSTiles: ArrayList<TmsTile>
    private lateinit var visibleWMTSTiles: ArrayList<WmtsTile>

    fun setVisibleTMSTiles(visibleTMSTiles: ArrayList<TmsTile>) {
        this.visibleTMSTiles = visibleTMSTiles
    }

    fun setVisibleWMTSTiles(visibleWMTSTiles: ArrayList<WmtsTile>) {
        this.visibleWMTSTiles = visibleWMTSTiles
    }

    external fun getVisibleTMSTiles(): ArrayList<TmsTile>
    external fun getVisibleWMTSTiles(): ArrayList<WmtsTile>
    external override fun close()
}
