/*
 * Wraps a native contour renderer that draws isolines and isobands from one LayerIO source as a
 * Mapbox custom layer. The constructor passes the source to newNativePeer and keeps the returned
 * handle. Every lifecycle call and every property setter or getter then runs in native code
 * against that peer. Lifecycle calls are initialize, prerender, render, renderToTile, contextLost,
 * deinitialize and close. Isolines and isobands are added and removed through the ContourIsoLayer
 * methods. Tile controls such as zoom range, fades, bounding box, time and zoom offset come from
 * TileLayer.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

/**
 * The raster argument is used only to build the native peer, and no Kotlin field keeps it.
 */
class ContourLayer(raster: LayerIO) : Layer, TileLayer, ContourIsoLayer, Debugging, Draping {
    companion object {
        init {
            // Companion init runs once, when the class is initialized and before any constructor,
            // so the renderer is set up before newNativePeer is called.
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(raster: LayerIO): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer(raster))

    external override fun initialize()
    external override fun contextLost()
    external override fun deinitialize()
    /**
     * The override is a Kotlin method that forwards to the public external prerenderHelper, so all
     * the work happens natively.
     */
    override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration {
        return prerenderHelper(parameters)
    }
    external fun prerenderHelper(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration
    /**
     * Forwards in the same way as prerender, but to a private external helper.
     */
    override fun render(parameters: CustomLayerRenderParameters) {
        renderHelper(parameters)
    }
    private external fun renderHelper(parameters: CustomLayerRenderParameters)
    external override fun renderToTile(tileID: CanonicalTileID)
    external override fun close()
    private var enablePlaceholders = false
    external override fun setEnablePlaceholders(value: Boolean)
    external override fun getEnablePlaceholders(): Boolean
    private var enableDraping = false
    external override fun setEnableDraping(value: Boolean)
    external override fun getEnableDraping(): Boolean
    private var zoomRange: ZoomRange? = null
    external override fun setZoomRange(value: ZoomRange)
    external override fun getZoomRange(): ZoomRange
    external override fun setFadeInMinMax(min: Double, max: Double, enabled: Boolean)
    external override fun setFadeOutMinMax(min: Double, max: Double, enabled: Boolean)
    private var drawGrid = false
    external override fun setDrawGrid(value: Boolean)
    external override fun getDrawGrid(): Boolean
    external override fun cancelPendingTileRequests()
    external override fun clearAllTiles()
    external override fun purgeTextureCache()
    private var boundingBox: GeodeticBoundingBox? = null
    external override fun setBoundingBox(value: GeodeticBoundingBox?)
    external override fun getBoundingBox(): GeodeticBoundingBox?
    private var time: Long = 0
    external override fun setTime(value: Long)
    external override fun getTime(): Long
    private var zoomOffset = 0
    external override fun setZoomOffset(value: Int)
    external override fun getZoomOffset(): Int
    private var hidden = false
    external override fun setHidden(value: Boolean)
    external override fun getHidden(): Boolean
    private var opacity = 1f
    external override fun setOpacity(value: Float)
    external override fun getOpacity(): Float
    private var resolution = 0f
    external override fun setResolution(value: Float)
    external override fun getResolution(): Float

    /**
     * Remove isoline at the specified vector.
     *
     * @param id id of the Isoline to be removed.
     */
    external override fun removeIsolineAt(id: Int)

    /**
     * Add an isoline to the container.
     * @param params isoline to be added.
     */
    external override fun AddIsoLine(params: IsoLineClass)

    /**
     * Remove all isolines from the vector.
     */
    external override fun removeAllIsoLines()

    /**
     * Remove isoBand at the specified vector.
     *
     * @param id id of the isoband to be removed.
     */
    external override fun removeIsoBandAt(id: Int)

    /**
     * Add an isoband to the container.
     * @param params isoband to be added.
     */
    external override fun addIsoBand(params: IsoBandClass)

    /**
     * Remove all isobands from the vector.
     */
    external override fun removeAllIsoBands()
}
