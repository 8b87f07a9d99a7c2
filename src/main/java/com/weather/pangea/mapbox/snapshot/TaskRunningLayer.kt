package com.weather.pangea.mapbox.snapshot

import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.mapbox.internal.CustomLayerRenderingHost
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A custom layer that draws nothing: it runs the tasks queued with [plusAssign] on the render
 * thread, in order, at its next render.
 */
internal class TaskRunningLayer : CustomLayerRenderingHost {
    private val tasks = ConcurrentLinkedQueue<() -> Unit>()

    operator fun plusAssign(task: () -> Unit) {
        tasks += task
    }

    override fun initialize(renderContext: RenderContext) = Unit

    override fun deinitialize() = Unit

    override fun contextLost() = Unit

    override fun render(mapScene: MapScene, commandBuffer: CommandBuffer, renderPassDescriptor: RenderPassDescriptor) {
        while (true) {
            val task = tasks.poll() ?: return
            task()
        }
    }
}
