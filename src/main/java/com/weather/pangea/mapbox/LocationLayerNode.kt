package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.LOCATION_LAYER_ID
import com.weather.pangea.mapbox.internal.MapboxLocationPlugin
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.internal.moveBelow

/**
 * Places the location component's indicator layer, which the engine owns, where the location layer
 * stands among the map's layers.
 */
internal class LocationLayerNode(private val location: MapboxLocationPlugin) : LayerNode() {
    private var style: Style? = null

    /** Whether the node has a style that doesn't hold the indicator layer yet, so it must be placed again later. */
    val needsToMove: Boolean
        get() = style?.let { LOCATION_LAYER_ID !in it.layerIds } ?: false

    override fun clearStyle() {
        style = null
    }

    override fun addToStyle(style: Style, layerAboveId: String?): String? {
        this.style = style
        return move(layerAboveId)
    }

    override fun move(layerAboveId: String?): String? {
        val style = style ?: return null
        location.moveBelow(style, layerAboveId)
        return findFirstLayerId()
    }

    override fun removeFromStyle() {
        style = null
    }

    override val layers: Sequence<MapboxLayer>
        get() = emptySequence()

    override fun findFirstLayerId(): String? = LOCATION_LAYER_ID.takeIf { style?.layerIds?.contains(it) == true }

    override fun updateStyle() = Unit
}
