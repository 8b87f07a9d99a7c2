// Stand-in for Mapbox Maps v11's style terrain, which no registry here serves: the style keeps it.
package com.mapbox.maps.extension.style.terrain.generated

import com.mapbox.maps.Style

class Terrain(sourceId: String) {
    internal val properties = linkedMapOf<String, Any?>("source" to sourceId)
    fun exaggeration(value: Double) = apply { properties["exaggeration"] = value }
}

fun terrain(sourceId: String, block: Terrain.() -> Unit = {}) = Terrain(sourceId).apply(block)

fun Style.setTerrain(value: Terrain) { styleTerrain = value }

fun Style.removeTerrain() { styleTerrain = null }
