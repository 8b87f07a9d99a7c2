package com.weather.pangea.mapbox.internal

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow

/**
 * Adds [layer] below the style layer [layerAboveId], or on top of the style when that is null or
 * not in the style.
 */
internal fun Style.addLayer(layer: MapboxLayer, layerAboveId: String?) {
  val engineLayer = (layer as AndroidStyleLayer).layer
  if (layerAboveId != null && styleLayerExists(layerAboveId)) {
    addLayerBelow(engineLayer, layerAboveId)
  } else {
    addLayer(engineLayer)
  }
}

/** Moves the style layer [layerId] below [layerAboveId], or on top when that is null or not in the style. */
internal fun Style.arrangeLayer(layerId: String, layerAboveId: String?) {
  val below = layerAboveId?.takeIf { it != layerId && styleLayerExists(it) }
  moveStyleLayer(layerId, LayerPosition(null, below, null))
}

internal fun Style.removeLayer(layerId: String) {
  removeStyleLayer(layerId)
}

/** The engine's layer object holds each property as it is set, so there is nothing to copy. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
internal fun Style.updateLayer(layer: MapboxLayer) = Unit

/** The ids of the style's layers from the bottom up. */
internal val Style.layerIds: List<String>
  get() = styleLayers.map { it.id }

internal fun Style.removeImageById(id: String) {
  removeStyleImage(id)
}

/** Sets the config property [name] of the style import [importId]. */
internal fun setImportProperty(style: Style, importId: String, name: String, value: Any) {
  style.setStyleImportConfigProperty(importId, name, Value(value))
}
