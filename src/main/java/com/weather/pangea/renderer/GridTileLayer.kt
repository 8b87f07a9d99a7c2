/*
 * Wraps a native grid-data tile layer built from one LayerIO source and drawn as a Mapbox custom
 * layer. A palette turns grid values into colors. It is set directly, or from one or more
 * PaletteBuilder objects together with a rules object. A DataFilter can limit which values are
 * shown, and getValue samples the data at a latitude and longitude. Tweening, frame time and a
 * time array control frames over time. Lifecycle calls and every getter and setter run in native
 * code on the peer created in the constructor.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

/**
 * The tile argument is used only to build the native peer.
 */
class GridTileLayer(tile: LayerIO) : Layer, TileLayer, Debugging, PaletteColoring, DataProbing, DataFiltering,
    Draping, Tweening {
    companion object {
        init {
            // Runs when the class is initialized, so the renderer is set up before the first
            // newNativePeer call.
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(tile: LayerIO): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer(tile))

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
    private var opacity: Float = 1f
    external override fun setOpacity(value: Float)
    external override fun getOpacity(): Float
    external override fun setPalette(palette: Palette)
    external override fun setPaletteBuilder(palette: PaletteBuilder)
    /**
     * Sends several builders in one call, together with the rules object that goes with them.
     */
    external override fun setPaletteBuilderArray(
        palette: Array<PaletteBuilder>,
        rules: PaletteRulesWarpper
    )

    external override fun setPaletteInterpolation(interpolation: InterpolationMode)

    external override fun setProductInterpolation(
        productInterpolation1: InterpolationMode,
        productInterpolation2: InterpolationMode
    )

    /**
     * The result is nullable, so callers must handle the case where no value comes back for that
     * point.
     */
    external override fun getValue(latitude: Double, longitude: Double): Double?
    external override fun setDataFilter(filter: DataFilter)
    /**
     * Counterpart to setDataFilter.
     */
    external override fun clearDataFilter()
    external override fun setDataInterpolation(interpolation: InterpolationMode)
    external override fun setPrecision(precision: Int)
    private var enableTweening: Boolean = false
    external override fun setEnableTweening(value: Boolean): Unit
    external override fun getEnableTweening(): Boolean
    private var frameTime: Double = 0.0
    external override fun setFrameTime(value: Double)
    external override fun getFrameTime(): Double
    private var extendedMaximum = false
    external override fun setExtendedMaximum(value: Boolean)
    external override fun getExtendedMaximum(): Boolean
    private var extendedMinimum = false
    external override fun setExtendedMinimum(value: Boolean)
    external override fun getExtendedMinimum(): Boolean

    /**
     * Set the time section for a frame
     * @param value The time array for the frame
     */
    private var timeArray: LongArray? = null
    external override fun setTimeArray(value: LongArray?)

    /**
     * Get the time section for a frame
     *
     * @return    The time array for the frame
     */
    external override fun getTimeArray(): LongArray
}
