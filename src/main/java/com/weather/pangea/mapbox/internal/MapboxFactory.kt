/*
 * Declares the factory through which the Mapbox integration obtains renderer-backed layers,
 * renderers, caches, filters, palettes and Mapbox style layers, so callers depend on this
 * interface rather than concrete classes. Grid and packed raster renderers take an isRadar flag,
 * and the radar resource is created in a suspend function, so that step needs a coroutine.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.RasterGridRenderer
import com.weather.pangea.internal.graphics.grid.RasterPackedRenderer
import com.weather.pangea.internal.graphics.particle.SpeedDirectionParticleRenderer
import com.weather.pangea.internal.graphics.radar.RadarRenderRepresentation
import com.weather.pangea.internal.graphics.radar.RadarRenderer
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStepList

/**
 * Mapbox specific version of Pangea [Factory]
 */

internal interface MapboxFactory {
  /**
   * Overloaded with createRasterLayer(layerId, sourceId): this one takes a LayerIO and returns a
   * renderer layer, while the other returns a Mapbox style RasterLayer.
   */
  public fun createRasterLayer(layerIO: LayerIO): RendererRasterLayer

  public fun createRasterGridRenderer(
    context: RenderContext,
    isRadar: Boolean
  ): RasterGridRenderer

  public fun createTileCache(): TileCache

  public fun createRasterPackedRenderer(
    context: RenderContext,
    format: SunPackedFormat,
    isRadar: Boolean
  ): RasterPackedRenderer

  /**
   * Suspends, so callers must invoke it from a coroutine or another suspend function.
   */
  public suspend fun createRadarResource(sweep: RadarSweep): RadarRenderRepresentation

  public fun createRadarRenderer(context: RenderContext): RadarRenderer

  public fun createGridTileLayer(layerIO: LayerIO): RendererGridTileLayer

  public fun createContourLayer(layerIO: LayerIO): RendererContourLayer

  /**
   * Takes a list of ranges, so several value ranges can be combined into one filter.
   */
  public fun createDataFilter(filters: List<DoubleRange>): DataFilter

  public fun createParticleRenderer(
    context: RenderContext, tileSize: Size
  ): SpeedDirectionParticleRenderer

  /**
   * Takes two LayerIO values, one for the data and one for the palette, unlike the single-LayerIO
   * layer creators.
   */
  public fun createMultiPaletteLayer(
    dataIO: LayerIO,
    paletteIO: LayerIO
  ): RendererMultiPaletteTileLayer

  public fun createWindLayer(layerIO: LayerIO): RendererWindLayer

  public fun createMapboxSettingsService(): MapboxSettingsService

  public fun createPalette(palette: Palette): RendererPalette

  /**
   * Plural counterpart of createPalette: builds one multi-palette from a step list.
   */
  public fun createPalettes(palettes: PaletteStepList): RendererMultiPalette

  /**
   * Background and sky layers take only a layer id; the other style layers also need the id of the
   * source they draw from.
   */
  public fun createBackgroundLayer(layerId: String): BackgroundLayer

  public fun createCircleLayer(layerId: String, sourceId: String): CircleLayer

  public fun createFillExtrusionLayer(layerId: String, sourceId: String): FillExtrusionLayer

  public fun createFillLayer(layerId: String, sourceId: String): FillLayer

  public fun createHeatmapLayer(layerId: String, sourceId: String): HeatmapLayer

  public fun createLineLayer(layerId: String, sourceId: String): LineLayer

  public fun createRasterLayer(layerId: String, sourceId: String): RasterLayer

  public fun createSkyLayer(layerId: String): SkyLayer

  public fun createSymbolLayer(layerId: String, sourceId: String): SymbolLayer
}
