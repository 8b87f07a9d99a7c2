package com.weather.pangea.mapbox

import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderParameters
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.getRenderContext
import com.weather.pangea.mapbox.internal.CustomLayerRenderingHost
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.arrangeLayer
import com.weather.pangea.mapbox.internal.removeLayer

/**
 * Node that keeps one custom layer within the style, drawn by [host] on the render thread.
 */
internal class CustomLayer(
  private val id: String,
  private val host: CustomLayerRenderingHost,
  slot: String?
) : LayerNode() {
  /**
   * Non-null only while the layer is attached.
   */
  private var style: Style? = null

  /**
   * The slot the layer is drawn in; a change reaches the style at once while attached.
   */
  var slot: String? = slot
    set(value) {
      field = value
      style?.getLayer(id)?.setProperty("slot", value)
    }

  override fun clearStyle() {
    style = null
  }

  override fun addToStyle(style: Style, layerAboveId: String?): String {
    this.style = style
    val below = layerAboveId?.takeIf { style.styleLayerExists(it) }
    style.addStyleCustomLayer(id, host.toMapbox(), LayerPosition(null, below, null))
    style.getLayer(id)?.setProperty("slot", slot)
    return id
  }

  override fun move(layerAboveId: String?): String {
    style?.arrangeLayer(id, layerAboveId)
    return id
  }

  override fun removeFromStyle() {
    style?.removeLayer(id)
    style = null
  }

  /**
   * A custom layer is no style layer of Pangea's, so it lists none.
   */
  override val layers: Sequence<MapboxLayer>
    get() = emptySequence()

  override fun findFirstLayerId(): String = id

  override fun updateStyle() = Unit
}

private val IDENTITY_MATRIX = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)

/**
 * Adapts the host to the map's custom layer calls: each frame's parameters become a [MapScene] in
 * Pangea zoom, drawn through the shared command buffer. The scene is a flat map, so there is no
 * globe transition.
 */
private fun CustomLayerRenderingHost.toMapbox(): CustomLayerHost {
  val host = this
  return object : CustomLayerHost {
    override fun initialize() = host.initialize(getRenderContext())

    override fun render(parameters: CustomLayerRenderParameters) {
      val projection = parameters.projectionMatrix.map { it.toFloat() }.toFloatArray()
      val scene = MapScene(
        parameters.fieldOfView,
        parameters.width,
        parameters.height,
        parameters.latitude,
        parameters.longitude,
        parameters.bearing,
        parameters.pitch,
        parameters.zoom.convertToPangeaZoom(),
        projection,
        IDENTITY_MATRIX,
        projection,
        0.0,
        0f,
        1f
      )
      if (host.prerender(scene, emptyList()).isRenderable) {
        host.render(scene, CommandBuffer, RenderPassDescriptor)
      }
    }

    override fun contextLost() = host.contextLost()

    override fun deinitialize() = host.deinitialize()
  }
}
