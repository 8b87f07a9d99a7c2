package com.weather.pangea.renderer

import android.content.res.Resources
import com.mapbox.maps.CustomLayerRenderParameters
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

class WindLayer(wind: LayerIO) : Layer, TileLayer, PaletteColoring, DataFiltering {

  /**
   * Plain JVM fields, unlike the properties below whose getters and setters are implemented
   * natively.
   */
  override var boundingBox = GeodeticBoundingBox(0.0, 0.0, 0.0, 0.0)
  override var enablePlaceholders = false

  // Handle of the native peer; read by the native side.
  private val ptr = AtomicLong(newNativePeer(wind, Resources.getSystem().displayMetrics.density))
  /**
   * These accessors are external, so every read and write goes through native code instead of a
   * JVM field.
   */
  override var zoomRange: ZoomRange? = null
    external get
    external set
  override var extendedMinimum = false
    external get
    external set
  override var extendedMaximum = false
    external get
    external set
  var drawLines = false
    external get
    external set
  override var opacity = 1.0f
    external get
    external set
  override var hidden = false
    external get
    external set
  var drawSprites = false
    external get
    external set
  override var time = 0L
    external get
    external set
  var particlesTailLength = 0.95f
    external get
    external set
  override var zoomOffset = 0
    external get
    external set

  external fun useColor(use: Boolean)
  override external fun contextLost()
  override external fun initialize()
  override external fun render(parameters: CustomLayerRenderParameters)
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
      // Runs once when the class is first initialized, before any constructor can call
      // newNativePeer, so renderer setup always precedes the first native peer.
      RendererInitializer.getInstance()
    }

    @JvmStatic
    private external fun newNativePeer(wind: LayerIO, screenDensity: Float): Long
  }
}
