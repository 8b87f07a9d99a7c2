/*
 * Declares the radar renderer lifecycle: setup with a palette, projection choice, drawing a sweep
 * with opacity, elevation scale and units into a command buffer, and teardown.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.visual.Palette

@InternalPangeaApi
internal interface RadarRenderer {
    fun initialize(palette: Palette)
    /**
     * An optional hook whose default does nothing, so implementers need not override it.
     */
    fun prerender() {}
    fun setProjection(projection: Int)
    fun render(
        sweepRepresentation: RadarSweepRepresentation,
        opacity: Float,
        elevationScale: Double,
        units: RadarUnit,
        scene: MapScene,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    )

    fun destroy()
}
