/*
 * Wraps one MapboxLayer as a LayerNode and remembers the Style it was added to, so move,
 * updateStyle and removeFromStyle act on that style. Before addToStyle, or after removeFromStyle
 * or clearStyle, those calls do nothing because style is null.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.addLayer
import com.weather.pangea.mapbox.internal.arrangeLayer
import com.weather.pangea.mapbox.internal.removeLayer
import com.weather.pangea.mapbox.internal.updateLayer

/**
 * Node that maintains a single map layer within the style.
 */
internal class LayerItem(
  private val layer: MapboxLayer
) : LayerNode() {
  private var style: Style? = null

  override fun clearStyle() {
    style = null
  }

  override fun addToStyle(style: Style, layerAboveId: String?): String {
    this.style = style
    style.addLayer(layer, layerAboveId)
    return layer.identifier
  }

  override fun move(layerAboveId: String?): String {
    style?.arrangeLayer(layer.identifier, layerAboveId)
    return layer.identifier
  }

  override fun removeFromStyle() {
    // Unlike clearStyle, this also deletes the layer from the style before forgetting the style.
    style?.removeLayer(layer.identifier)
    style = null
  }

  override val layers: Sequence<MapboxLayer>
    get() = sequenceOf(layer)

  override fun findFirstLayerId(): String = layer.identifier

  override fun updateStyle() {
    style?.updateLayer(layer)
  }
}
