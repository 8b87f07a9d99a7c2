/*
 * Provides the one factory object behind both mapboxFactory and androidMapboxFactory, so both
 * names hand out the same instance. Mapbox style layers, snapshotters and map views come from the
 * interface's default implementations. Renderer layers are native com.weather.pangea.renderer
 * layers built from LayerIO.toRenderer() and wrapped, so callers see only the Renderer*
 * interfaces. Palettes and data filters are converted from Pangea's visual types into native
 * builders and filters, then wrapped in the same way. The object holds no state, so its methods
 * may be called in any order.
 */
package com.weather.pangea.mapbox.internal

import android.content.Context
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.plugin.InvalidPluginConfigurationException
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
import com.weather.pangea.internal.graphics.radar.createRadarResource as createRadarResourceFunction
import com.weather.pangea.renderer.ContourLayer
import com.weather.pangea.renderer.DataFilter as RendererDataFilter
import com.weather.pangea.renderer.GridTileLayer
import com.weather.pangea.renderer.GridTileMultipaletteLayer
import com.weather.pangea.renderer.InterpolationMode
import com.weather.pangea.renderer.PaletteBuilder
import com.weather.pangea.renderer.PaletteRules
import com.weather.pangea.renderer.PaletteRulesWarpper
import com.weather.pangea.renderer.WindLayer
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStepList
import com.weather.pangea.visual.StepListInterpolation
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

@Suppress("TooGenericExceptionCaught")
internal object RealMapboxFactory : AndroidMapboxFactory {
    /**
     * From here through createMapView, every override returns what super, the AndroidMapboxFactory
     * default, builds with the same arguments, so these Mapbox objects are made exactly as that
     * default makes them.
     */
    override fun createBackgroundLayer(id: String): BackgroundLayer {
        return super.createBackgroundLayer(id)
    }

    override fun createRasterLayer(id: String, sourceId: String): RasterLayer {
        return super.createRasterLayer(id, sourceId)
    }

    override fun createCircleLayer(id: String, sourceId: String): CircleLayer {
        return super.createCircleLayer(id, sourceId)
    }

    override fun createSymbolLayer(id: String, sourceId: String): SymbolLayer {
        return super.createSymbolLayer(id, sourceId)
    }

    override fun createFillLayer(id: String, sourceId: String): FillLayer {
        return super.createFillLayer(id, sourceId)
    }

    override fun createHeatmapLayer(id: String, sourceId: String): HeatmapLayer {
        return super.createHeatmapLayer(id, sourceId)
    }

    override fun createLineLayer(id: String, sourceId: String): LineLayer {
        return super.createLineLayer(id, sourceId)
    }

    override fun createSkyLayer(id: String): SkyLayer {
        return super.createSkyLayer(id)
    }

    override fun createFillExtrusionLayer(id: String, sourceId: String): FillExtrusionLayer {
        return super.createFillExtrusionLayer(id, sourceId)
    }

    override fun createSnapshotter(
        id: String,
        context: Context,
        options: MapSnapshotOptions,
        overlayOptions: SnapshotOverlayOptions
    ): Snapshotter {
        return super.createSnapshotter(id, context, options, overlayOptions)
    }

    @Throws(InvalidPluginConfigurationException::class)
    override fun createMapView(id: String, context: Context, options: MapInitOptions): MapView {
        return super.createMapView(id, context, options)
    }

    /**
     * The native layer is built from layerIO.toRenderer() and kept as the wrapper's host; the
     * grid, contour and wind layers below follow the same pattern.
     */
    override fun createRasterLayer(layerIO: LayerIO): RendererRasterLayer {
        return RendererRasterLayerWrapper(com.weather.pangea.renderer.RasterLayer(layerIO.toRenderer()))
    }

    override fun createGridTileLayer(layerIO: LayerIO): RendererGridTileLayer {
        return RendererGridTileLayerWrapper(GridTileLayer(layerIO.toRenderer()))
    }

    override fun createParticleRenderer(
        context: RenderContext,
        tileSize: Size
    ): SpeedDirectionParticleRenderer {
        return SpeedDirectionParticleRenderer()
    }

    override fun createRasterGridRenderer(
        context: RenderContext,
        isRadar: Boolean
    ): RasterGridRenderer {
        return RasterGridRenderer()
    }

    override fun createRasterPackedRenderer(
        context: RenderContext,
        format: SunPackedFormat,
        isRadar: Boolean
    ): RasterPackedRenderer {
        // The packed format and radar flag are passed to the constructor unchanged.
        return RasterPackedRenderer(format, isRadar)
    }

    override fun createRadarRenderer(context: RenderContext): RadarRenderer {
        return RadarRenderer()
    }

    /**
     * The top-level function is imported as createRadarResourceFunction because an unqualified
     * createRadarResource here would resolve to this member and call itself.
     */
    override suspend fun createRadarResource(sweep: RadarSweep): RadarRenderRepresentation {
        return createRadarResourceFunction(sweep)
    }

    /**
     * The data layer and the palette layer are converted separately and passed to
     * GridTileMultipaletteLayer in that order.
     */
    override fun createMultiPaletteLayer(
        dataIO: LayerIO,
        paletteIO: LayerIO
    ): RendererMultiPaletteTileLayer {
        return RendererMultiPaletteTileLayerWrapper(
            GridTileMultipaletteLayer(
                dataIO.toRenderer(),
                paletteIO.toRenderer()
            )
        )
    }

    override fun createContourLayer(layerIO: LayerIO): RendererContourLayer {
        return RendererContourLayerWrapper(ContourLayer(layerIO.toRenderer()))
    }

    override fun createWindLayer(layerIO: LayerIO): RendererWindLayer {
        return RendererWindLayerWrapper(WindLayer(layerIO.toRenderer()))
    }

    override fun createPalette(palette: Palette): RendererPalette {
        // Steps go into the builder in list order, and use closes the builder once build() returns
        // or a step throws. The step's color.a value is multiplied by 255.0 and truncated toward
        // zero, so 0.5 becomes 127, not 128.
        val rendererPalette = PaletteBuilder(palette.colors.size).use { paletteBuilder ->
            palette.colors.forEach { step ->
                paletteBuilder.withStep(
                    step.value,
                    step.color.r,
                    step.color.g,
                    step.color.b,
                    (step.color.a * 255.0).toInt()
                )
            }

            paletteBuilder.build()
        }

        return AndroidRendererPalette(rendererPalette)
    }

    /**
     * Each palette step gets its own PaletteBuilder, filled with that palette's steps,
     * interpolation mode and extension flags; build() is not called here, and the builders are
     * passed on as an array.
     */
    override fun createPalettes(palettes: PaletteStepList): RendererMultiPalette {
        val rendererBuilders = palettes.palettes.map { paletteStep ->
            val palette = paletteStep.palette
            PaletteBuilder(palette.colors.size).apply {
                palette.colors.forEach { step ->
                    withStep(
                        step.value,
                        step.color.r,
                        step.color.g,
                        step.color.b,
                        (step.color.a * 255.0).toInt()
                    )
                }
                // The when covers every StepListInterpolation value, so a new enum value fails to
                // compile until it is mapped; NONE maps to NEAREST.
                val interval = when (palette.interpolation) {
                    StepListInterpolation.LINEAR -> InterpolationMode.LINEAR
                    StepListInterpolation.NONE -> InterpolationMode.NEAREST
                }
                withInterpolationModes(interval)
                // The native API takes these flags as ints, so minimumExtended true with
                // maximumExtended false becomes (1, 0).
                withMinMaxField(
                    if (palette.minimumExtended) 1 else 0,
                    if (palette.maximumExtended) 1 else 0
                )
            }
        }.toTypedArray()

        // Rules are built in the same order as the builders, so each rule's index points at the
        // builder in that position; step values 10 and 20 give rules (10f, 0, 0) and (20f, 0, 1).
        val rules = palettes.palettes.mapIndexed { index, paletteStep ->
            PaletteRules(
                paletteStep.value.toFloat(),
                0,
                index
            )
        }.toTypedArray()

        // These two flags come from the whole list and are separate from the per-palette flags set
        // on each builder above.
        return AndroidRendererMultiPalette(
            rendererBuilders,
            PaletteRulesWarpper(
                rules,
                if (palettes.minimumExtended) 1 else 0,
                if (palettes.maximumExtended) 1 else 0
            )
        )
    }

    /**
     * Each range adds one filter from its first value to its last, narrowed to Float; an empty
     * list returns a wrapper around a filter with no ranges added.
     */
    override fun createDataFilter(filters: List<DoubleRange>): DataFilter {
        val filter = RendererDataFilter()
        filters.forEach {
            filter.addFilter(it.first.toFloat(), it.last.toFloat())
        }
        return BasicDataFilter(filter)
    }

    /**
     * A new cache is made on every call, so callers that want to share a cache must keep the
     * instance they get.
     */
    override fun createTileCache(): TileCache {
        return RendererTileCache()
    }

    override fun createMapboxSettingsService(): MapboxSettingsService {
        return AndroidMapboxSettingsService()
    }
}

/** The factory that Pangea's Mapbox layers and renderers are made with. */
internal val mapboxFactory: MapboxFactory = RealMapboxFactory

/** The factory that Pangea's Mapbox map views and snapshotters are made with. */
internal val androidMapboxFactory: AndroidMapboxFactory = RealMapboxFactory
