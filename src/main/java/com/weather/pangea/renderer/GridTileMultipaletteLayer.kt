/*
 * Wraps a native layer that combines two LayerIO grid sources, each with its own time, into one
 * Mapbox custom layer. Palettes and palette builders color the data, and setProductInterpolation
 * takes one interpolation mode per product. getValue returns a single nullable value at a point,
 * while getValueArray returns an array. External setters send the product times to native code,
 * but their getters answer from Kotlin fields. Lifecycle calls and all other properties run in
 * native code on the peer built from both sources.
 */
package com.weather.pangea.renderer

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.util.concurrent.atomic.AtomicLong

/**
 * Both sources are passed only to newNativePeer, productTileOne first and productTileTwo second;
 * no Kotlin field keeps them.
 */
class GridTileMultipaletteLayer(productTileOne: LayerIO, productTileTwo: LayerIO) : Layer, TileLayer, Debugging,
    PaletteColoring, DataProbing, DataFiltering, Draping, MultiPaletteLayer {

    companion object {
        /**
         * Runs when the class is initialized, before any constructor calls newNativePeer.
         */
        init {
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(productTileOne: LayerIO, productTileTwo: LayerIO): Long
    }

    @Suppress("unused")
    private val ptr = AtomicLong(newNativePeer(productTileOne, productTileTwo))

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
    external override fun setPaletteBuilderArray(
        palette: Array<PaletteBuilder>,
        rules: PaletteRulesWarpper
    )

    external override fun setPaletteInterpolation(interpolation: InterpolationMode)
    external override fun setProductInterpolation(
        productInterpolation1: InterpolationMode,
        productInterpolation2: InterpolationMode
    )

    private var timeProductTwo: Long = 0
    external override fun setTimeProductTwo(value: Long)
    /**
     * This getter is not external: it returns the Kotlin field, which starts at 0, instead of
     * reading native state.
     */
    override fun getTimeProductTwo(): Long {
        return timeProductTwo
    }
    private var timeProductOne: Long = 0
    external override fun setTimeProductOne(value: Long)
    /**
     * Like getTimeProductTwo, this answers from the Kotlin field, which starts at 0.
     */
    override fun getTimeProductOne(): Long {
        return timeProductOne
    }
    external override fun getValue(latitude: Double, longitude: Double): Double?
    external override fun getValueArray(latitude: Double, longitude: Double): DoubleArray
    external override fun setDataFilter(filter: DataFilter)
    external override fun clearDataFilter()
    external override fun setDataInterpolation(interpolation: InterpolationMode)
    external override fun setPrecision(precision: Int)
    private var extendedMaximum = false
    external override fun setExtendedMaximum(value: Boolean)
    external override fun getExtendedMaximum(): Boolean
    private var extendedMinimum = false
    external override fun setExtendedMinimum(value: Boolean)
    external override fun getExtendedMinimum(): Boolean
}
