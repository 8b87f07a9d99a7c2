/*
 * Wraps a native raster tile layer built from one LayerIO source and drawn as a Mapbox custom
 * layer. The lifecycle methods take Mapbox render parameters or a canonical tile ID and run
 * natively on the peer made in the constructor. Display options are set and read through that same
 * peer. These options are placeholders, draping, zoom range, fades, grid drawing, bounding box,
 * time, zoom offset, visibility and opacity. Tile requests, loaded tiles and the texture cache can
 * be cancelled, cleared or purged from Kotlin.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

/**
 * The raster argument is used only to build the native peer.
 */
class RasterLayer(raster: LayerIO) : Layer, TileLayer, Debugging, Draping {
    companion object {
        init {
            // Runs when the class is initialized, so the renderer is set up before newNativePeer
            // is called.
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
    external override fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration
    external override fun render(parameters: CustomLayerRenderParameters)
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
    /**
     * Takes a nullable box, matching the nullable result of getBoundingBox.
     */
    external override fun setBoundingBox(value: GeodeticBoundingBox?)
    external override fun getBoundingBox(): GeodeticBoundingBox?
    private var time = 0L
    external override fun setTime(value: Long)
    external override fun getTime(): Long
    private var zoomOffset = 0
    external override fun setZoomOffset(value: Int)
    external override fun getZoomOffset(): Int
    private var hidden = false
    external override fun setHidden(value: Boolean)
    external override fun getHidden(): Boolean
    private var opacity: Float = 1.0f
    external override fun setOpacity(value: Float)
    external override fun getOpacity(): Float
}
