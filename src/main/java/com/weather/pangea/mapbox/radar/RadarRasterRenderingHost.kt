/*
 * Holds radar rendering state shared between the main thread and the map's render thread. Setters
 * on the main thread write pending values into ThreadedReference holders, or into the volatile
 * elevationScale. The render thread takes those values in with useCurrent during initialize and on
 * each render pass. It re-initializes the renderer when the palette changes and resets the
 * projection when that changes. The renderer exists only between initialize and deinitialize or
 * contextLost, and while it is null nothing is drawn.
 */
package com.weather.pangea.mapbox.radar

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.radar.RadarRenderer
import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import com.weather.pangea.internal.graphics.radar.inspect
import com.weather.pangea.map.MapProjection
import com.weather.pangea.mapbox.internal.CustomLayerRenderingHost
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.visual.RadarRasterStyle

/**
 * A [CustomLayerRenderingHost] implementation to render radar sweeps, using [RadarRenderer].
 */
internal class RadarRasterRenderingHost(
    style: RadarRasterStyle,
    opacitySettings: OpacitySettings,
    projection: MapProjection
) : CustomLayerRenderingHost {
    /**
     * Null before initialize, after deinitialize and after contextLost; prerender and render skip
     * their work while it is null.
     */
    private var renderer: RadarRenderer? = null

    private val palette = ThreadedReference(style.palette)
    private val opacitySettings = ThreadedReference(opacitySettings)
    private val projection = ThreadedReference(projection.toRenderer())
    private val radarSweeps = RadarThreadReference()
    private val radarUnits = ThreadedReference<RadarUnit?>(null)
    /**
     * Volatile because it is written on the main thread and read on the render thread without a
     * holder.
     */
    @Volatile
    private var elevationScale = style.elevationScale

    internal fun changeStyle(style: RadarRasterStyle) {
        palette.mainThreadValue = style.palette
        elevationScale = style.elevationScale
    }

    internal fun changeOpacity(opacity: Double) {
        // Builds the new pending settings from the current ones and replaces only the opacity; the
        // fade setters work the same way.
        opacitySettings.update { it.copy(opacity = opacity) }
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        opacitySettings.update { it.copy(fadeOut = fadeOut) }
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        opacitySettings.update { it.copy(fadeIn = fadeIn) }
    }

    internal fun changeProjection(projection: MapProjection) {
        this.projection.mainThreadValue = projection.toRenderer()
    }

    override fun initialize(renderContext: RenderContext) {
        // Pending palette and projection are taken in first so the new renderer starts from the
        // latest values.
        palette.useCurrent()
        projection.useCurrent()
        val newRenderer = mapboxFactory.createRadarRenderer(renderContext)
        newRenderer.initialize(palette.renderValue)
        newRenderer.setProjection(projection.renderValue)
        renderer = newRenderer
        // Sweeps are taken in only after the renderer is assigned.
        radarSweeps.useCurrent()
    }

    override fun deinitialize() {
        renderer?.destroy()
        renderer = null
        // Takes up the pending sweeps, so an empty list from dispose releases the last ones.
        radarSweeps.useCurrent()
    }

    override fun contextLost() {
        // Drops the renderer without calling destroy; the next initialize creates a fresh one.
        renderer = null
    }

    internal fun render(sweeps: List<RadarSweepRepresentation>, unit: RadarUnit?) {
        // The unit and sweeps stay pending until the render thread calls useCurrent on them.
        radarUnits.mainThreadValue = unit
        radarSweeps.change(sweeps)
    }

    internal fun inspect(location: GeoPoint, unit: RadarUnit?): DoubleArray {
        // Reads the render-side list, so the result covers the sweeps last taken in, not newer
        // pending ones. Three sweeps give a three-element array, and a null unit falls back to
        // DBZ.
        val currentSweeps = radarSweeps.renderValue
        return DoubleArray(currentSweeps.size) {
            currentSweeps[it].sweep.inspect(location, unit ?: RadarUnit.DBZ)
        }
    }

    override fun prerender(
        mapScene: MapScene,
        tilesToRender: List<CanonicalTileID>
    ): CustomLayerRenderingHost.RenderConfiguration {
        renderer?.prerender()
        return super.prerender(mapScene, tilesToRender)
    }

    override fun render(
        mapScene: MapScene,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) {
        renderer?.let { rdr ->
            if (palette.useCurrent()) {
                rdr.initialize(palette.renderValue)
            }
            if (projection.useCurrent()) {
                rdr.setProjection(projection.renderValue)
            }
            opacitySettings.useCurrent()
            radarUnits.useCurrent()
            radarSweeps.useCurrent()

            // Resolved per frame from the zoom level, so fade ranges take effect while zooming.
            val layerOpacity = opacitySettings.renderValue.calculateEffectiveOpacity(mapScene.zoomLevel).toFloat()
            // When elevationScale resolves to null at this zoom level, the scale is 1.0.
            val elevationScale = elevationScale.resolve(mapScene.zoomLevel) ?: 1.0

            val units = radarUnits.renderValue
            val sweeps = radarSweeps.renderValue
            // Sweeps are drawn in list order, and bind sorts them by ascending elevation.
            sweeps.forEach {
                rdr.render(
                    it,
                    layerOpacity,
                    elevationScale,
                    units ?: RadarUnit.DBZ,
                    mapScene,
                    commandBuffer,
                    renderPassDescriptor
                )
            }
        }
    }

    // Projection codes understood by the radar renderer
    private fun MapProjection.toRenderer() = when (this) {
        // This when is exhaustive, so a new MapProjection value has to be given a code here.
        MapProjection.MERCATOR -> 0
        MapProjection.GLOBE -> 1
    }

}
