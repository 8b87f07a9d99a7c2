/*
 * Exposes a wind rendering layer to Kotlin, while its state and drawing live in a native peer
 * created during construction. Nearly every accessor and lifecycle call is an external function
 * bound to that peer. Only the bounding box and placeholder accessors are implemented in Kotlin.
 * The companion's init runs before any instance exists, so renderer initialization comes before
 * the peer is created.
 */
package com.weather.pangea.renderer

import android.content.res.Resources
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

class WindLayer(wind: LayerIO) : Layer, TileLayer, PaletteColoring, DataFiltering {

  /**
   * Starts as a zero-size box at the origin rather than null, and the setter also accepts null.
   */
  private var boundingBox: GeodeticBoundingBox? = GeodeticBoundingBox(0.0, 0.0, 0.0, 0.0)
  override fun getBoundingBox() = boundingBox
  override fun setBoundingBox(value: GeodeticBoundingBox?) { boundingBox = value }
  private var enablePlaceholders = false
  override fun getEnablePlaceholders() = enablePlaceholders
  override fun setEnablePlaceholders(value: Boolean) { enablePlaceholders = value }

  // Handle of the native peer; read by the native side.
  private val ptr = AtomicLong(newNativePeer(wind, Resources.getSystem().displayMetrics.density))
  private var zoomRange: ZoomRange? = null
  /**
   * Zoom range, the extended flags, opacity, hidden, time and zoom offset each pair a private
   * Kotlin field with external accessors, so the values that are returned come from the native
   * side.
   */
  external override fun setZoomRange(value: ZoomRange)
  external override fun getZoomRange(): ZoomRange
  private var extendedMinimum = false
  external override fun setExtendedMinimum(value: Boolean)
  external override fun getExtendedMinimum(): Boolean
  private var extendedMaximum = false
  external override fun setExtendedMaximum(value: Boolean)
  external override fun getExtendedMaximum(): Boolean
  /**
   * The drawLines, drawSprites and particlesTailLength properties have native getters and setters,
   * so reads and writes go to the peer.
   */
  var drawLines = false
    external get
    external set
  private var opacity = 1.0f
  external override fun setOpacity(value: Float)
  external override fun getOpacity(): Float
  private var hidden = false
  external override fun setHidden(value: Boolean)
  external override fun getHidden(): Boolean
  var drawSprites = false
    external get
    external set
  private var time = 0L
  external override fun setTime(value: Long)
  external override fun getTime(): Long
  var particlesTailLength = 0.95f
    external get
    external set
  private var zoomOffset = 0
  external override fun setZoomOffset(value: Int)
  external override fun getZoomOffset(): Int

  external fun useColor(use: Boolean)
  override external fun contextLost()
  override external fun initialize()
  override external fun render(parameters: CustomLayerRenderParameters)
  override external fun prerender(parameters: CustomLayerRenderParameters): CustomLayerRenderConfiguration
  override external fun renderToTile(tileID: CanonicalTileID)
  override external fun deinitialize()
  override external fun close()
  override external fun clearDataFilter()
  override external fun setDataFilter(filter: DataFilter)
  external fun setSprite(byteBuffer: ByteBuffer, size: Int)
  external fun setColor(red: Int, green: Int, blue: Int, alpha: Int)

  override external fun cancelPendingTileRequests()
  override external fun purgeTextureCache()
  override external fun clearAllTiles()
  override external fun setPaletteBuilderArray(palette: Array<PaletteBuilder>, rules: PaletteRulesWarpper)
  override external fun setDataInterpolation(interpolation: InterpolationMode)
  override external fun setPaletteBuilder(palette: PaletteBuilder)
  override external fun setPrecision(precision: Int)
  override external fun setPalette(palette: Palette)
  override external fun setFadeInMinMax(min: Double, max: Double, enabled: Boolean)
  override external fun setFadeOutMinMax(min: Double, max: Double, enabled: Boolean)
  override external fun setProductInterpolation(productInterpolation1: InterpolationMode, productInterpolation2: InterpolationMode)
  override external fun setPaletteInterpolation(interpolation: InterpolationMode)

  companion object {
    init {
      // Runs once when WindLayer is first initialized, before any constructor runs, so
      // RendererInitializer is obtained before the ptr initializer calls newNativePeer.
      RendererInitializer.getInstance()
    }

    // @JvmStatic places this private native function as a static method on WindLayer itself; it
    // takes the LayerIO and display density and returns the handle stored in ptr.
    @JvmStatic
    private external fun newNativePeer(wind: LayerIO, screenDensity: Float): Long
  }
}
