/*
 * Adapts the native renderer's layer classes to the renderer interfaces used on Android. The base
 * class forwards visibility, opacity, the GL lifecycle and each frame's drawing to its host layer.
 * When drawing, it turns the map scene into the engine's custom layer parameters, with the zoom
 * converted back to the engine's scale. Each small wrapper forwards one capability (tiles,
 * draping, tweening, data filtering) to a host, and concrete layer classes combine them through
 * delegation. The palette interpolation map translates a step list's mode into the renderer's
 * mode.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CustomLayerRenderParameters
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.mapbox.convertToMapboxZoom
import com.weather.pangea.renderer.DataFiltering
import com.weather.pangea.renderer.Draping
import com.weather.pangea.renderer.GeodeticBoundingBox
import com.weather.pangea.renderer.InterpolationMode
import com.weather.pangea.renderer.Layer
import com.weather.pangea.renderer.TileLayer
import com.weather.pangea.renderer.Tweening
import com.weather.pangea.renderer.ZoomRange
import com.weather.pangea.visual.StepListInterpolation

/**
 * The base of the renderer layer wrappers: visibility, opacity, drawing and disposal go to the
 * native [host] layer.
 */
abstract class AndroidRendererLayer : RendererLayer {
    /**
     * The native layer that every call goes to; subclasses narrow it to their own layer type.
     */
    abstract val host: Layer

    override var isDisposed: Boolean = false

    override var opacity: Float
        get() = host.opacity
        set(value) {
            host.opacity = value
        }

    override fun show() {
        host.hidden = false
    }

    override fun hide() {
        host.hidden = true
    }

    override fun initialize(renderContext: RenderContext) = host.initialize()

    override fun deinitialize() = host.deinitialize()

    override fun contextLost() = host.contextLost()

    /**
     * Only the scene is used: its size, center, zoom, bearing, pitch, field of view and projection
     * matrix, with the matrix widened to doubles element by element.
     */
    override fun render(
        mapScene: MapScene,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) = host.render(
        CustomLayerRenderParameters(
            mapScene.width,
            mapScene.height,
            mapScene.latitude,
            mapScene.longitude,
            mapScene.zoomLevel.convertToMapboxZoom(),
            mapScene.bearing,
            mapScene.pitch,
            mapScene.fieldOfView,
            mapScene.projectionMatrix.map { it.toDouble() }
        )
    )

    /**
     * Frees the native layer once; later calls do nothing.
     */
    override fun dispose() {
        // A second call returns here, so the native layer is closed only once.
        if (isDisposed) return
        // The flag is set before closing, so the layer counts as disposed even if close throws.
        isDisposed = true
        host.close()
    }
}

class TileLayerWrapper(private val host: TileLayer) : RendererTileLayer {
    override var timeMs: Long
        get() = host.time
        set(value) {
            host.time = value
        }

    override var zoomOffset: Int
        get() = host.zoomOffset
        set(value) {
            host.zoomOffset = value
        }

    /**
     * Kept here because the host takes only a minimum, a maximum and an enabled flag; null sends
     * 0.0, 0.0 and false, and 3.0..5.0 sends 3.0, 5.0 and true.
     */
    override var fadeIn: DoubleRange? = null
        set(value) {
            field = value
            host.setFadeInMinMax(value?.first ?: 0.0, value?.last ?: 0.0, value != null)
        }

    /**
     * Stored and sent like fadeIn, through the host's fade-out setter.
     */
    override var fadeOut: DoubleRange? = null
        set(value) {
            field = value
            host.setFadeOutMinMax(value?.first ?: 0.0, value?.last ?: 0.0, value != null)
        }

    override fun setPlaceholdersEnabled(enabled: Boolean) {
        host.enablePlaceholders = enabled
    }

    override fun changeZoomRange(minimum: Int, maximum: Int) {
        host.zoomRange = ZoomRange(minimum, maximum)
    }

    override fun changeBoundingBox(west: Double, south: Double, east: Double, north: Double) {
        // The arguments go through in the same west, south, east, north order.
        host.boundingBox = GeodeticBoundingBox(west, south, east, north)
    }
}

class DrapingWrapper(private val host: Draping) : RendererDraping {
    override var draping: Boolean
        get() = host.enableDraping
        set(value) {
            host.enableDraping = value
        }
}

class TweeningWrapper(private val host: Tweening) : RendererTweening {
    override fun setTweeningEnabled(enabled: Boolean) {
        host.enableTweening = enabled
    }

    override fun setTweenTimes(times: List<Long>, tweenFrame: Double) {
        // The list is copied into a new array, and the frame is set after the times; a tweenFrame
        // of 1.5 falls halfway between the second and third time.
        host.timeArray = times.toLongArray()
        host.frameTime = tweenFrame
    }
}

class DataFilteringWrapper(private val host: DataFiltering) : RendererDataFiltering {
    /**
     * Only filters made by the factory ([BasicDataFilter]) are accepted.
     */
    override fun setFilter(filter: DataFilter?) {
        // Null clears any filter; any non-null filter that is not a BasicDataFilter makes the cast
        // throw.
        if (filter == null) {
            host.clearDataFilter()
        } else {
            // The renderer's own filter is handed over, and closing the BasicDataFilter closes
            // that same filter.
            host.setDataFilter((filter as BasicDataFilter).filter)
        }
    }
}

/**
 * How each step list interpolation of a palette is drawn by the renderer.
 */
internal val paletteInterpolationMap: Map<StepListInterpolation, InterpolationMode> = mapOf(
    StepListInterpolation.LINEAR to InterpolationMode.LINEAR,
    StepListInterpolation.NONE to InterpolationMode.NEAREST
)
