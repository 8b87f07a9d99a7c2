/*
 * Describes the paint properties of a line layer in a map style as one serializable data class,
 * where each Kotlin property is bound to its hyphenated JSON key through SerialName. Every field
 * is nullable and defaults to null, so a paint object can name only the properties it sets;
 * whether those nulls are written on encoding depends on the Json instance's settings.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Fields typed JsonElement take any JSON as it stands, such as a number, a string or an expression
 * array. The dash array and translate fields are typed List<Double>, so they decode only plain
 * numeric arrays; an array holding a string fails to decode.
 */
@Serializable
private data class LinePaint(
    @SerialName(value = "line-blur")
    internal val lineBlur: JsonElement? = null,
    @SerialName(value = "line-blur-transition")
    internal val lineBlurTransition: Transition? = null,
    @SerialName(value = "line-color")
    internal val lineColor: JsonElement? = null,
    @SerialName(value = "line-color-transition")
    internal val lineColorTransition: Transition? = null,
    @SerialName(value = "line-dasharray")
    internal val lineDasharray: List<Double>? = null,
    @SerialName(value = "line-emissive-strength")
    internal val lineEmissiveStrength: Double? = null,
    @SerialName(value = "line-gap-width")
    internal val lineGapWidth: JsonElement? = null,
    @SerialName(value = "line-gap-width-transition")
    internal val lineGapWidthTransition: Transition? = null,
    @SerialName(value = "line-gradient")
    internal val lineGradient: JsonElement? = null,
    @SerialName(value = "line-offset")
    internal val lineOffset: JsonElement? = null,
    @SerialName(value = "line-offset-transition")
    internal val lineOffsetTransition: Transition? = null,
    @SerialName(value = "line-opacity")
    internal val lineOpacity: JsonElement? = null,
    @SerialName(value = "line-opacity-transition")
    internal val lineOpacityTransition: Transition? = null,
    @SerialName(value = "line-pattern")
    internal val linePattern: JsonElement? = null,
    @SerialName(value = "line-translate")
    internal val lineTranslate: List<Double>? = null,
    @SerialName(value = "line-translate-transition")
    internal val lineTranslateTransition: Transition? = null,
    @SerialName(value = "line-translate-anchor")
    internal val lineTranslateAnchor: String? = null,
    @SerialName(value = "line-width")
    internal val lineWidth: JsonElement? = null,
    @SerialName(value = "line-width-transition")
    internal val lineWidthTransition: Transition? = null,
)
