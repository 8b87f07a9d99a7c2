package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor

/**
 * What a custom layer of the map draws with, on the render thread: set up in a GL context, told
 * when the context is lost, and asked to draw each frame.
 */
interface CustomLayerRenderingHost {
    fun initialize(renderContext: RenderContext)

    fun deinitialize()

    fun contextLost()

    /**
     * Called before [render] with the tiles the frame covers. By default the layer renders.
     */
    fun prerender(mapScene: MapScene, tilesToRender: List<CanonicalTileID>): RenderConfiguration =
        RenderConfiguration(isRenderable = true)

    fun render(mapScene: MapScene, commandBuffer: CommandBuffer, renderPassDescriptor: RenderPassDescriptor)

    /**
     * Whether the frame is drawn by this layer.
     */
    class RenderConfiguration(val isRenderable: Boolean)
}
