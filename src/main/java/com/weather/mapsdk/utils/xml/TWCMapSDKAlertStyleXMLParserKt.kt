/*
 * Helpers for the alert style parser. They convert an "r, g, b" attribute into hex digits and list
 * DOM elements by tag. They also turn an AlertStyle into two map-layer definitions, a fill and a
 * line. Both layers are restricted to features whose significance, phenomena and countryCode equal
 * the style's values.
 */
@file:JvmName("TWCMapSDKAlertStyleXMLParserKt")

package com.weather.mapsdk.utils.xml

import com.weather.pangea.visual.colorOfRgba

import kotlin.text.toHexString
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList

// Converts an "r, g, b" string into a six-digit hex color, or null if it is malformed.
@OptIn(ExperimentalStdlibApi::class)
internal fun String.toColorOrNull(): String? {
    val components = split(',')

    // Exactly three parts are required, so "255, 0" or a fourth alpha value returns null.
    if (components.size != 3) {
        return null
    }

    val red = components[0].trim().toIntOrNull() ?: return null
    val green = components[1].trim().toIntOrNull() ?: return null
    val blue = components[2].trim().toIntOrNull() ?: return null

    val color = colorOfRgba(red, green, blue)

    val colorString = color.toHexString()
    // Only the last six characters of the hex string are kept, which drops any higher-order digits
    // before the red, green and blue bytes; there is no "#", and the JSON builder adds it.
    return colorString.substring(colorString.length - 6)
}

/**
 * Both maps use the same sortKey and the same filter, so the fill and the outline cover the same
 * features and sort together.
 */
fun AlertStyle.generateJSONForAlert(): List<Map<Any, Any>> {
    val fillAlert = mutableMapOf<Any, Any>("source-layer" to "source-layer")
    fillAlert["type"] = "fill"
    // fillColor is stored without "#", so it is prepended here; strokeColor gets the same
    // treatment below.
    val fillPaint = mapOf(
        "fill-color" to "#${fillColor}",
        "fill-opacity" to fillOpacity
    )
    val fillLayout = mapOf("fill-sort-key" to sortKey)
    fillAlert["paint"] = fillPaint
    fillAlert["layout"] = fillLayout
    // "all" requires every equality to hold; a field parsed as an empty string matches only
    // features whose property is also the empty string.
    fillAlert["filter"] = listOf(
        "all",
        listOf("==", "significance", significance),
        listOf("==", "phenomena", phenomena),
        listOf("==", "countryCode", countryCode)
    )

    val strokeAlert = mutableMapOf<Any, Any>("source-layer" to "source-layer")
    strokeAlert["type"] = "line"
    val strokePaint = mapOf(
        "line-color" to "#${strokeColor}",
        "line-width" to 1.0
    )
    val strokeLayout = mapOf("line-sort-key" to sortKey)
    strokeAlert["paint"] = strokePaint
    strokeAlert["layout"] = strokeLayout
    strokeAlert["filter"] = listOf(
        "all",
        listOf("==", "significance", significance),
        listOf("==", "phenomena", phenomena),
        listOf("==", "countryCode", countryCode)
    )

    return listOf(fillAlert, strokeAlert)
}

/** The elements named [tag] in [document], in document order. */
internal fun elementCollectionByTagName(document: Document, tag: String): List<Element> =
    document.getElementsByTagName(tag).elements()

/** The elements named [tag] below [element], in document order. */
internal fun elementCollectionByTagName(element: Element, tag: String): List<Element> =
    element.getElementsByTagName(tag).elements()

/**
 * The cast holds because getElementsByTagName returns only element nodes.
 */
private fun NodeList.elements(): List<Element> = (0 until length).map { item(it) as Element }
