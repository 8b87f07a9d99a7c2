package com.weather.pangea.mapbox

import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.StyleLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import org.json.JSONArray
import org.json.JSONObject

/**
 * The layers of a Mapbox GL style object ({"layers": [...]}), drawn from the vector source
 * [sourceId]. Each layer id is prefixed with [sourceId] so the layers of two Pangea layers never
 * clash; its filter, zoom range, layout and paint properties are set by their style-spec names.
 * Layers of a type that draws no vector data are left out.
 */
internal fun parseLayersFromJson(style: String, sourceId: String): List<MapboxLayer> {
    val layers = JSONObject(style).optJSONArray("layers") ?: return emptyList()
    return (0 until layers.length()).mapNotNull { index ->
        val json = layers.getJSONObject(index)
        val layerId = "${sourceId}_${json.optString("id", index.toString())}"
        val layer: StyleLayer = when (json.optString("type")) {
            "fill" -> mapboxFactory.createFillLayer(layerId, sourceId)
            "fill-extrusion" -> mapboxFactory.createFillExtrusionLayer(layerId, sourceId)
            "line" -> mapboxFactory.createLineLayer(layerId, sourceId)
            "circle" -> mapboxFactory.createCircleLayer(layerId, sourceId)
            "symbol" -> mapboxFactory.createSymbolLayer(layerId, sourceId)
            "heatmap" -> mapboxFactory.createHeatmapLayer(layerId, sourceId)
            else -> return@mapNotNull null
        }
        json.optString("source-layer").takeIf { it.isNotEmpty() }?.let { layer.set("source-layer", it) }
        json.opt("filter")?.let { layer.set("filter", it.toStyleValue()) }
        if (json.has("minzoom")) layer.minZoomLevel = json.getDouble("minzoom")
        if (json.has("maxzoom")) layer.maxZoomLevel = json.getDouble("maxzoom")
        listOf("layout", "paint").forEach { group ->
            json.optJSONObject(group)?.let { properties ->
                properties.keys().forEach { name -> layer.set(name, properties.get(name).toStyleValue()) }
            }
        }
        layer
    }
}

/**
 * A JSON value as the plain lists, maps and literals that style properties and expressions take.
 */
private fun Any?.toStyleValue(): Any? = when (this) {
    JSONObject.NULL -> null
    is JSONArray -> (0 until length()).map { get(it).toStyleValue() }
    is JSONObject -> keys().asSequence().associateWith { get(it).toStyleValue() }
    else -> this
}
