// Stand-in for Mapbox Maps v11's style layers (extension.style.layers), which no registry here serves: a layer keeps its
// style-spec properties by name, and its place in the style.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String?) {
    internal var style: Style? = null
    private val properties = LinkedHashMap<String, Any?>()

    abstract fun getType(): String

    /** Sets a property by its style-spec name, such as "circle-color", "visibility", "slot" or "minzoom". */
    fun setProperty(name: String, value: Any?) = apply { properties[name] = value }

    fun getProperty(name: String): Any? = properties[name]
}

fun Style.addLayer(layer: Layer) = putLayer(layer, null)
fun Style.addLayerAbove(layer: Layer, above: String?) = putLayer(layer, LayerPosition(above, null, null))
fun Style.addLayerBelow(layer: Layer, below: String?) = putLayer(layer, LayerPosition(null, below, null))
fun Style.getLayer(id: String): Layer? = getLayer(id)
