/*
 * Refers to an existing layer by id without owning a MapboxLayer: adding or moving only rearranges
 * that id within the remembered Style, and layers is empty, so updateStyle has nothing to do.
 * Without a style, positioning skips the rearrange but still returns the id.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.arrangeLayer
import com.weather.pangea.mapbox.internal.removeLayer

internal class LayerReference(private val layerId: String) : LayerNode() {
  private var style: Style? = null

  override fun clearStyle() {
    style = null
  }

  override fun addToStyle(style: Style, layerAboveId: String?): String {
    this.style = style
    return positionLayer(style, layerAboveId)
  }

  override fun move(layerAboveId: String?): String =
    positionLayer(this.style, layerAboveId)

  private fun positionLayer(style: Style?, layerAboveId: String?) = when (style) {
    null -> this.layerId
    else -> style.arrangeLayer(this.layerId, layerAboveId).let { this.layerId }
  }

  override fun removeFromStyle() {
    // Even though this node owns no layer, removal still deletes the referenced layer from the
    // style.
    style?.removeLayer(layerId)
    style = null
  }

  override val layers: Sequence<MapboxLayer>
    get() = emptySequence()

  override fun findFirstLayerId(): String = layerId

  override fun updateStyle() {}
}
