/*
 * Draws gridded raster tiles for a Mapbox custom raster source, either from one tileset or as a
 * tween between two tilesets. Setters stage new values in ThreadedReference holders, and the
 * render side adopts them with useCurrent. In each frame, prerender computes the opacity for the
 * zoom and resets the pass flag. The first isTileRenderable call of that frame then adopts times,
 * cache, blending and any changed renderer settings. renderTile draws through the texture manager,
 * which needs a renderer that exists only between initialize and deinitialize or contextLost.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.grid.RasterGridRenderer
import com.weather.pangea.mapbox.internal.CustomRasterSourceTileRenderer
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridRasterStyle

internal class RasterGridRenderingHost(
    private val cacheManager: CacheManager,
    style: GridRasterStyle,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
    blendingEnabled: Boolean,
) : TilesetBindable, CustomRasterSourceTileRenderer {

  /**
   * Starts as RenderTimes(null); bind and bindTween stage replacements that take effect at the
   * next render pass.
   */
  private val times = ThreadedReference(RenderTimes(null))
  private val palette = ThreadedReference(style.palette)
  private val dataInterpolation = ThreadedReference(style.interpolation)
  private val filter = ThreadedReference(filter)
  private val opacitySettings = ThreadedReference(OpacitySettings(opacity, fadeIn, fadeOut))
  private val blendingEnabled = ThreadedReference(blendingEnabled)

  /**
   * The factory throws IllegalStateException when no renderer exists, so textures can only be
   * created while initialized.
   */
  private val textures = GridTextureManager { size, data -> checkNotNull(renderer).createTexture(size, data) }
  /**
   * Filled for each tween tile by configureTextureWithPlaceholders and reused, so no objects are
   * allocated per tile.
   */
  private val textureDetails1 = TextureDetails()
  private val textureDetails2 = TextureDetails()
  /**
   * Recomputed once per frame in prerender and shared by every tile drawn in that frame.
   */
  private var effectiveOpacity = 1f

  /**
   * Makes initializeRenderPass run once per frame; prerender clears it.
   */
  private var prerenderPassStarted = false

  private var renderer: RasterGridRenderer? = null
  /**
   * Read only in initialize, so a change reaches the renderer only when it is next created.
   */
  private var units: Any? = null

  override fun bind(tileset: Tileset?) = times.change(RenderTimes(tileset))

  internal fun restyle(style: GridRasterStyle) {
    palette.change(style.palette)
    dataInterpolation.change(style.interpolation)
  }

  internal fun bindTween(tileset1: Tileset, tileset2: Tileset, tweenRatio: Double) {
    times.change(RenderTimes(tileset1, tileset2, tweenRatio))
  }

  /**
   * The change is copied into the staged settings and is read only at the next prerender.
   */
  internal fun changeOpacity(opacity: Double) = opacitySettings.update { it.copy(opacity = opacity) }

  internal fun changeFadeOut(fadeOut: DoubleRange?) = opacitySettings.update { it.copy(fadeOut = fadeOut) }

  internal fun changeFadeIn(fadeIn: DoubleRange?) = opacitySettings.update { it.copy(fadeIn = fadeIn) }

  internal fun changeFilter(filter: List<DoubleRange>) = this.filter.change(filter)

  internal fun changeUnits(units: Any?) {
    this.units = units
  }

  internal fun changeBlendingEnabled(enabled: Boolean) {
    blendingEnabled.change(enabled)
  }

  /**
   * Adopts staged values before the renderer exists, so the new renderer starts with them. Later
   * passes resend them only when they change again.
   */
  override fun initialize(context: RenderContext) {
    palette.useCurrent()
    dataInterpolation.useCurrent()
    filter.useCurrent()

    renderer = mapboxFactory.createRasterGridRenderer(context, units == RadarUnit.COMBINED).apply {
      initialize(palette.renderValue)
      setDataInterpolation(dataInterpolation.renderValue)
      setFilter(filter.renderValue)
    }
  }

  override fun deinitialize() {
    textures.destroy()
    renderer?.destroy()
    renderer = null
  }

  /**
   * Unlike deinitialize, this drops the renderer without calling destroy and hands the textures to
   * contextLost instead.
   */
  override fun contextLost() {
    renderer = null
    textures.contextLost()
  }

  override fun prerender(zoomLevel: Double) {
    opacitySettings.useCurrent()
    // The stored fade ranges and opacity are combined for this zoom level and narrowed to Float
    // for the renderer.
    effectiveOpacity = opacitySettings.renderValue.calculateEffectiveOpacity(zoomLevel).toFloat()
    prerenderPassStarted = false
    textures.purge()
    renderer?.prerender()
  }

  override fun isTileRenderable(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus): Boolean {
    initializeRenderPass()
    // With blending off, every tile counts as renderable. Otherwise each tileset in use must
    // already have the tile's texture.
    return if (!blendingEnabled.renderValue) {
      true
    } else if (times.renderValue.isTweening) {
      isTileTweenable(tileId)
    } else {
      isTileRenderableSingleTime(tileId)
    }
  }

  private fun isTileRenderableSingleTime(id: CanonicalTileID): Boolean {
    val tileset = times.renderValue.time1 ?: return false
    val tile = id.toDataTile(tileset)
    return textures.containsTile(tile)
  }

  private fun isTileTweenable(id: CanonicalTileID): Boolean {
    val tileset1 = times.renderValue.time1 ?: return false
    val tileset2 = times.renderValue.time2 ?: return false
    val tile1 = id.toDataTile(tileset1)
    val tile2 = id.toDataTile(tileset2)
    return textures.containsTile(tile1) && textures.containsTile(tile2)
  }

  private fun CanonicalTileID.toDataTile(tileset: Tileset): DataTile<FloatArray> {
    // Mapbox counts tile rows from the top, the TMS scheme counts them from the bottom
    val tmsY = (1 shl z.toInt()) - y - 1
    return DataTile(x, tmsY, z.toInt(), tileset.tileSize, tileset.time, scheme = TileScheme.TMS)
  }

  override fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
    if (times.renderValue.isTweening) {
      renderTweenTile(tileId, commandEncoder)
    } else {
      renderTileSingleTime(tileId, commandEncoder)
    }
  }

  private fun renderTileSingleTime(id: CanonicalTileID, commandEncoder: CommandEncoder) {
    val tileset = times.renderValue.time1 ?: return
    renderer?.renderTile(
        texture = textures.getOrCreateTexture(id.toDataTile(tileset)),
        opacity = effectiveOpacity,
        commandEncoder = commandEncoder,
    )
  }

  private fun renderTweenTile(id: CanonicalTileID, commandEncoder: CommandEncoder) {
    val tileset1 = times.renderValue.time1 ?: return
    val tileset2 = times.renderValue.time2 ?: return

    val renderer = renderer ?: return
    textures.configureTextureWithPlaceholders(id.toDataTile(tileset1), textureDetails1)
    textures.configureTextureWithPlaceholders(id.toDataTile(tileset2), textureDetails2)

    // With blending off, if either texture's scale is not 1.0, the renderer draws an empty texture
    // instead of tweening.
    if (!blendingEnabled.renderValue &&
        (textureDetails1.scale != 1.0 || textureDetails2.scale != 1.0)
    ) {
      renderer.renderTile(
          texture = textures.getOrCreateEmptyTexture(),
          opacity = effectiveOpacity,
          commandEncoder = commandEncoder,
      )
    } else {
      renderer.tweenTile(
          textureDetails1, textureDetails2, times.renderValue.tweenRatio, effectiveOpacity, commandEncoder
      )
    }
  }

  private fun initializeRenderPass() {
    if (!prerenderPassStarted) {
      prerenderPassStarted = true
      // Adopted once at the start of the pass, so every tile in a frame uses the same tileset pair
      // and ratio.
      times.useCurrent()
      // the cache is only used when it belongs to the run of the displayed tileset
      textures.changeCache((cacheManager.stateFlow.value
                                ?.takeIf {
                                  it.sequence.runtime == times.renderValue.time1?.time?.runtime
                                }
                                ?.cache))
      blendingEnabled.useCurrent()

      renderer?.let {
        // Each setting is resent to the renderer only when useCurrent reports a change, which
        // avoids reinitializing every frame.
        if (palette.useCurrent()) {
          it.initialize(palette.renderValue)
        }

        if (dataInterpolation.useCurrent()) {
          it.setDataInterpolation(dataInterpolation.renderValue)
        }

        if (filter.useCurrent()) {
          it.setFilter(filter.renderValue)
        }
      }
    }
  }

  /**
   * Returns NaN when no tileset is bound. When tweening it interpolates linearly, for example
   * data1 = 10, data2 = 20, ratio 0.25 gives 12.5. A NaN first value gives NaN, and a NaN second
   * value returns the first.
   */
  internal fun inspect(point: GeoPoint): Double {
    times.useCurrent()
    val times = times.renderValue
    val tileset1 = times.time1 ?: return Double.NaN
    if (!times.isTweening) {
      return textures.inspect(point, tileset1.time)
    }
    // Tweening without a second tileset falls back to sampling the first tileset only.
    val tileset2 = times.time2
    if (tileset2 == null) {
      return textures.inspect(point, tileset1.time)
    }
    val data1 = textures.inspect(point, tileset1.time)
    val data2 = textures.inspect(point, tileset2.time)
    return if (data1.isNaN()) {
      Double.NaN
    } else if (data2.isNaN()) {
      data1
    } else {
      data1 + (data2 - data1) * times.tweenRatio
    }
  }
}
