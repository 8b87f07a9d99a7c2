/*
 * Serializes an overlay into one GeoJSON Feature string with the JsonObjectDsl writers. toMapbox
 * writes the type and id, turns circle geometries into polygons, writes the geometry, then opens a
 * properties object whose "type" value and style keys are chosen by the overlay's class. The
 * per-kind helpers share key names such as fillColor, strokeColor, blur and offset, so kinds drawn
 * the same way are read under the same names. Every member is followed by a comma, which the
 * closing helpers drop, so the helpers can append in any order.
 */
package com.weather.pangea.mapbox.overlay

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.Geometry
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.overlay.MultiImageMarker
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonExtrusion
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.PolygonExtrusion
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.FillExtrusionStyle
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.TextStyle

/**
 * This overlay as one GeoJSON feature: its id, its geometry, and in its properties the "type" that
 * picks its layers in [DataDrivenLayers] with the style values those layers read. A font that
 * [fonts] doesn't name is written as [defaultFont].
 */
internal fun Overlay.toMapbox(fonts: Map<Font, String>, defaultFont: String): String {
    // Starts a builder that already holds the opening "{".
    val feature = JsonObjectDsl()
    feature.with("type", "Feature")
    feature.with("id", id)
    // Copied into a local so the when below can smart-cast it.
    val geometry = geometry
    feature.appendFieldName("geometry")
    // GeoJSON has no circle geometry, so circles are written as polygons; appendGeometry writes
    // straight into the builder, so the trailing comma is added by hand here.
    feature.resultBuilder.appendGeometry(
        when (geometry) {
            is GeoCircle -> geometry.toGeoPolygon()
            is MultiGeoCircle -> geometry.toMultiGeoPolygon()
            else -> geometry
        }
    ).append(',')
    // The properties object is opened by hand and filled through objectDsl, which writes into the
    // same builder.
    feature.appendFieldName("properties").appendStartObject()
    val properties = feature.objectDsl
    properties.with("sort", sortIndex)
    // Each multi overlay uses the same helper and type as its single form, so one set of layers
    // draws both; any other overlay class throws.
    when (this) {
        is CircleMarker -> properties.circle(style, radius)
        is MultiCircleMarker -> properties.circle(style, radius)
        is CirclePath -> properties.shape("circlePath", style)
        is MultiCirclePath -> properties.shape("circlePath", style)
        is PolygonPath -> properties.shape("polygon", style)
        is MultiPolygonPath -> properties.shape("polygon", style)
        is PolygonExtrusion -> properties.extrusion(style)
        is MultiPolygonExtrusion -> properties.extrusion(style)
        is LinePath -> properties.line(style)
        is MultiLinePath -> properties.line(style)
        is ImageMarker -> properties.image(style)
        is MultiImageMarker -> properties.image(style)
        is TextMarker -> properties.text("text", style, text, fonts[style.font] ?: defaultFont)
        is MultiTextMarker -> properties.text("text", style, text, fonts[style.font] ?: defaultFont)
        is TextLine -> properties.text("textLine", style, text, fonts[style.font] ?: defaultFont)
        is MultiTextLine -> properties.text("textLine", style, text, fonts[style.font] ?: defaultFont)
        else -> throw NoWhenBranchMatchedException()
    }
    // Closes properties and adds a comma that create() then drops before closing the feature,
    // giving {"type":"Feature","id":…,"geometry":{…},"properties":{…}}.
    feature.resultBuilder.appendEndObject().append(',')
    return feature.create()
}

/** Fill and stroke of a polygon or circle path; a missing fill or stroke is written transparent. */
private fun JsonObjectDsl.shape(type: String, style: ShapeStyle) {
    with("type", type)
    // A missing fill is written as color 0 with opacity 0.0; a pattern key is written only when a
    // pattern is set.
    with("fillColor", (style.fill?.color ?: 0).toMapbox())
    with("fillOpacity", style.fill?.opacity ?: 0.0)
    style.fill?.pattern?.let { with("fillPattern", it) }
    stroke(style)
}

/**
 * A missing stroke also gets width 0.0, so nothing is drawn for it.
 */
private fun JsonObjectDsl.stroke(style: ShapeStyle) {
    with("strokeColor", (style.stroke?.color ?: 0).toMapbox())
    with("strokeOpacity", style.stroke?.opacity ?: 0.0)
    with("strokeWidth", style.stroke?.width ?: 0.0)
    with("blur", style.stroke?.blur ?: 0.0)
}

/**
 * Written as a shape of type "circle", with the radius added under "radius".
 */
private fun JsonObjectDsl.circle(style: ShapeStyle, radius: Double) {
    shape("circle", style)
    with("radius", radius)
}

/**
 * The fill is always present here; height and base are written in meters.
 */
private fun JsonObjectDsl.extrusion(style: FillExtrusionStyle) {
    with("type", "extrusion")
    with("fillColor", style.fill.color.toMapbox())
    with("fillOpacity", style.fill.opacity)
    style.fill.pattern?.let { with("fillPattern", it) }
    with("height", style.height.meters)
    with("base", style.base.meters)
}

/**
 * The join enum name is lowercased, so ROUND becomes "round".
 */
private fun JsonObjectDsl.line(style: LineStyle) {
    with("type", "line")
    with("strokeColor", style.color.toMapbox())
    with("strokeOpacity", style.opacity)
    with("strokeWidth", style.width)
    with("blur", style.blur)
    with("lineOffset", style.offset)
    with("lineJoin", style.join.name.lowercase())
    style.pattern?.let { with("linePattern", it) }
}

/**
 * The offset is written as an [x,y] array.
 */
private fun JsonObjectDsl.image(style: ImageStyle) {
    with("type", "image")
    with("image", style.source)
    with("anchor", style.anchor.toMapboxAnchor())
    point("offset", style.offset)
    with("rotation", style.rotation)
    with("opacity", style.opacity)
    with("scale", style.scale)
}

/**
 * Text and its halo; the text layers read no per-feature text opacity, so it goes into the fill
 * color's alpha. A background image is written under the background keys.
 */
private fun JsonObjectDsl.text(type: String, style: TextStyle, text: String, font: String) {
    with("type", type)
    with("text", text)
    with("textSize", style.size)
    // ushr keeps the alpha byte positive when it is 0x80 or more. For color 0x80FF0000 and opacity
    // 0.5 this gives 128 × 0.5 = 64, so fillColor becomes 0x40FF0000; coerceIn keeps opacities
    // above 1 or below 0 within one byte.
    val alpha = ((style.color ushr 24) * style.opacity).toInt().coerceIn(0, 255)
    with("fillColor", ((alpha shl 24) or (style.color and 0xFFFFFF)).toMapbox())
    with("strokeColor", (style.stroke?.color ?: 0).toMapbox())
    with("strokeWidth", style.stroke?.width ?: 0.0)
    with("blur", style.stroke?.blur ?: 0.0)
    with("rotation", style.rotation)
    point("offset", style.offset)
    with("anchor", style.anchor.toMapboxAnchor())
    with("alignment", style.alignment.name.lowercase())
    // Written as a one-element array, since "text-font" takes a font stack.
    appendFieldName("font").appendStartArray()
    arrayDsl.append(font)
    resultBuilder.appendEndArray().append(',')
    with("textMaxWidth", style.maximumWidth)
    with("letterSpacing", style.letterSpacing)
    // The background image goes under "image", "opacity" and "scale", the same keys that image
    // markers use.
    style.background?.let {
        with("image", it.source)
        with("backgroundAnchor", it.anchor.toMapboxAnchor())
        point("backgroundOffset", it.offset)
        with("backgroundRotation", it.rotation)
        with("opacity", it.opacity)
        with("scale", it.scale)
    }
}

/**
 * Point(2.0, -1.5) is written as "name":[2.0,-1.5],.
 */
private fun JsonObjectDsl.point(name: String, point: Point) {
    appendFieldName(name).appendStartArray()
    arrayDsl.append(point.x)
    arrayDsl.append(point.y)
    resultBuilder.appendEndArray().append(',')
}

/** The style's anchor name, such as "top-left" for TOP_LEFT. */
private fun Enum<*>.toMapboxAnchor(): String = name.lowercase().replace('_', '-')

/** Writes [geometry] as a GeoJSON geometry object; circles are passed in as polygons. */
private fun StringBuilder.appendGeometry(geometry: Geometry): StringBuilder {
    // The coordinates are typed Any because each geometry kind nests its lists to a different
    // depth.
    val (type, coordinates: Any) = when (geometry) {
        is GeoPoint -> "Point" to geometry.coordinates()
        is MultiGeoPoint -> "MultiPoint" to geometry.points.map { it.coordinates() }
        is GeoLine -> "LineString" to geometry.coordinates()
        is MultiGeoLine -> "MultiLineString" to geometry.lines.map { it.coordinates() }
        is GeoPolygon -> "Polygon" to geometry.coordinates()
        is MultiGeoPolygon -> "MultiPolygon" to geometry.polygons.map { it.coordinates() }
        else -> throw IllegalArgumentException("No GeoJSON form for $geometry")
    }
    // The object writer shares this builder after the "{" has been appended.
    val dsl = JsonObjectDsl(this.appendStartObject())
    dsl.with("type", type)
    // Kotlin list text such as "[1.0, 2.0]" is valid JSON once its spaces are removed, giving
    // "[1.0,2.0]"; no comma follows, so appendEndObject only adds "}".
    dsl.appendFieldName("coordinates").append(coordinates.toString().replace(" ", ""))
    return appendEndObject()
}

// GeoJSON puts longitude before latitude.
private fun GeoPoint.coordinates(): List<Double> = listOf(longitude, latitude)

/**
 * A line is a list of [longitude, latitude] pairs.
 */
private fun GeoLine.coordinates(): List<List<Double>> = points.map { it.coordinates() }

/**
 * A polygon is a list of rings, each ring a list of pairs.
 */
private fun GeoPolygon.coordinates(): List<List<List<Double>>> = lines.map { it.coordinates() }
