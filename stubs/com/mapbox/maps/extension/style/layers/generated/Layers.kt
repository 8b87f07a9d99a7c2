// Stand-in for Mapbox Maps v11's generated style layers, which no registry here serves: only their kind differs.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

/**
 * Unlike the Mapbox layers, these stub layers have no typed setters such as circleColor, so set
 * properties by name with setProperty.
 */
class BackgroundLayer(id: String) : Layer(id, null) { override fun getType() = "background" }
class SkyLayer(id: String) : Layer(id, null) { override fun getType() = "sky" }
class CircleLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "circle" }
class FillLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "fill" }
class FillExtrusionLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "fill-extrusion" }
class HeatmapLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "heatmap" }
class LineLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "line" }
class RasterLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "raster" }
class SymbolLayer(id: String, source: String) : Layer(id, source) { override fun getType() = "symbol" }
