/*
 * Supplies the OpenGL implementation of the radar renderer, reached through a factory function so
 * callers depend only on the RadarRenderer interface. It receives a palette, a projection and the
 * per-frame scene, command buffer and pass descriptor, but its method bodies are empty, so each
 * call returns without effect.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.visual.Palette

/**
 * Named like the interface so callers obtain a RadarRenderer without referring to GLRadarRenderer.
 */
@InternalPangeaApi
internal fun RadarRenderer(): RadarRenderer = GLRadarRenderer()

/**
 * OpenGL based implementation of [RadarRenderer].
 */
@OptIn(InternalPangeaApi::class)
internal class GLRadarRenderer : RadarRenderer {

    override fun initialize(palette: Palette) {
    }

    override fun setProjection(projection: Int) {
        // no-op
    }

    override fun render(
        sweepRepresentation: RadarSweepRepresentation,
        opacity: Float,
        elevationScale: Double,
        units: RadarUnit,
        scene: MapScene,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) {
    }

    override fun destroy() {
    }
}
