package com.weather.pangea.renderer

/**
 * How the renderer samples between data values or palette steps.
 */
enum class InterpolationMode {
    NEAREST,
    LINEAR
}

/**
 * The zoom levels a tile layer draws at.
 */
data class ZoomRange(val minimum: Int, val maximum: Int)

/**
 * The area, in degrees, a tile layer is limited to.
 */
data class GeodeticBoundingBox(val west: Double, val south: Double, val east: Double, val north: Double)

/**
 * One isoline of a contour layer: its id, value, width and color.
 */
class IsoLineClass(val id: Int, val value: Float, val width: Float, val color: Int)

/**
 * One isoband of a contour layer: its id, the values it fills between, and its color.
 */
class IsoBandClass(val id: Int, val minimum: Float, val maximum: Float, val color: Int)

/**
 * Picks the palette at paletteIndex for values from value on.
 */
class PaletteRules(val value: Float, val type: Int, val paletteIndex: Int)

/**
 * The palette rules of a multi-palette layer, with whether its lowest and highest palettes extend
 * (1) or not (0).
 */
class PaletteRulesWarpper(val rules: Array<PaletteRules>, val minimumExtended: Int, val maximumExtended: Int)
