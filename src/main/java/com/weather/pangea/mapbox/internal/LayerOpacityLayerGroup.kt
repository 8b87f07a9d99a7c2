package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.LayerGroup

/**
 * A group of style layers whose opacity and fading follow their Pangea layer's, each from the
 * opacity its style gave it.
 */
internal class LayerOpacityLayerGroup {
    val layerNode = LayerGroup()

    private val adjusters = mutableListOf<Pair<MapboxLayer, LayerOpacityAdjuster>>()

    val layers: Sequence<MapboxLayer>
        get() = adjusters.asSequence().map { it.first }

    fun addLayer(layer: MapboxLayer) {
        adjusters += layer to layer.opacityAdjuster()
        layerNode.addLayer(layer)
    }

    fun clear() {
        adjusters.clear()
        layerNode.clear()
    }

    fun adjustOpacity(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {
        adjusters.forEach { (_, adjuster) -> adjuster.adjust(multiplier, fadeIn, fadeOut) }
        layerNode.updateStyle()
    }

    fun setLayersVisibility(isVisible: Boolean) {
        adjusters.forEach { (layer, _) -> layer.isVisible = isVisible }
        layerNode.updateStyle()
    }
}
