package com.weather.pangea.mapbox.internal

import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.removeAtmosphere
import com.mapbox.maps.extension.style.atmosphere.generated.setAtmosphere
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName
import com.mapbox.maps.extension.style.projection.generated.projection
import com.mapbox.maps.extension.style.projection.generated.setProjection
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.terrain.generated.setTerrain
import com.mapbox.maps.extension.style.terrain.generated.terrain
import com.mapbox.maps.extension.style.atmosphere.generated.getAtmosphere
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.colorOfRgba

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

internal fun Style.setProjection(name: ProjectionName) {
  setProjection(projection(name))
}

/** Raises the map on the elevation tiles of the raster DEM source [sourceId], their heights times [exaggeration]. */
internal fun Style.setTerrain(sourceId: String, exaggeration: Double) {
  setTerrain(terrain(sourceId) { exaggeration(exaggeration) })
}

internal fun Style.removeTerrain() {
  removeTerrain()
}

/**
 * The style's terrain, read from its raster DEM source, or null when the style has none or its
 * source isn't a raster DEM source.
 */
internal val Style.terrain: MapboxTerrain?
  get() {
    val sourceId = getStyleTerrainProperty("source").value.contents as? String ?: return null
    val source = getSourceAs<RasterDemSource>(sourceId) ?: return null
    val exaggeration = getStyleTerrainProperty("exaggeration").value.contents as? Double
    return MapboxTerrain(
      source = source.getProperty("url") as? String ?: return null,
      tileSize = source.getProperty("tileSize") as? Int ?: 512,
      zoomRange = (source.getProperty("minzoom") as? Int ?: 0)..(source.getProperty("maxzoom") as? Int ?: 14),
      exaggeration = exaggeration ?: 1.0,
    )
  }

/**
 * Sets the atmosphere: the horizon and sky colours, how they blend, the range of the horizon fog
 * (in the engine's scale), the colour of space and the brightness of stars.
 */
internal fun Style.setAtmosphere(
  horizonColor: Expression,
  skyColor: Expression,
  horizonBlend: Expression,
  rangeStart: Double,
  rangeEnd: Double,
  spaceColor: Expression,
  starIntensity: Expression,
) {
  setAtmosphere(atmosphere {
    color(horizonColor)
    highColor(skyColor)
    horizonBlend(horizonBlend)
    range(listOf(rangeStart, rangeEnd))
    spaceColor(spaceColor)
    starIntensity(starIntensity)
  })
}

internal fun Style.removeAtmosphere() {
  removeAtmosphere()
}

/** Adds [image]'s bitmap to the style's images under [id], replacing any image of that id. */
internal fun Style.addImage(id: String, image: Image) {
  addImage(id, image.bitmap)
}

/**
 * The style's sky, read from its atmosphere, or null when it has none. Values the atmosphere
 * doesn't hold as plain numbers or style colors keep the sky's defaults.
 */
internal val Style.sky: MapboxSky?
  get() {
    val properties = getAtmosphere()?.properties ?: return null
    fun number(name: String) = ((properties[name] as? Expression)?.contents as? Number)?.toDouble()
    fun color(name: String) = ((properties[name] as? Expression)?.contents as? String)?.let { text ->
      Regex("""rgba\((\d+), (\d+), (\d+), ([\d.]+)\)""").matchEntire(text)?.destructured?.let { (r, g, b, a) ->
        ColorLiteral(colorOfRgba(r.toInt(), g.toInt(), b.toInt(), a.toDouble()))
      }
    }
    val defaults = MapboxSky()
    val range = properties["range"] as? List<*>
    return MapboxSky(
      horizonBlend = number("horizon-blend")?.let { DoubleLiteral(it) } ?: defaults.horizonBlend,
      skyColor = color("high-color") ?: defaults.skyColor,
      horizonColor = color("color") ?: defaults.horizonColor,
      horizonRange = if (range?.size == 2) {
        DoubleRange((range[0] as Number).toDouble(), (range[1] as Number).toDouble())
      } else defaults.horizonRange,
      spaceColor = color("space-color") ?: defaults.spaceColor,
      starIntensity = number("star-intensity")?.let { DoubleLiteral(it) } ?: defaults.starIntensity,
    )
  }

/** Releases a style the map no longer shows: its layers leave it. */
internal fun destroy(style: Style) {
  style.layerIds.forEach { style.removeStyleLayer(it) }
}
