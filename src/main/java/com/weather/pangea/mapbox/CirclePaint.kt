/*
 * Holds the circle paint properties of a map style layer as a serializable value, and maps each
 * Kotlin property to its hyphenated JSON key through SerialName. Every property defaults to null,
 * so a key missing from the decoded JSON, or given as JSON null, leaves that property null.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Eleven fields are JsonElement, so they take any JSON value, such as a plain number or an array.
 * Emissive strength must be a number, the pitch and anchor keys must be strings, and
 * circle-translate must be a list of numbers. Each value key has a matching transition field,
 * except emissive strength, pitch alignment, pitch scale and translate anchor. As a data class,
 * its equality check and copy cover all twenty fields.
 */
@Serializable
internal data class CirclePaint(
    @SerialName("circle-blur") internal val circleBlur: JsonElement? = null,
    @SerialName("circle-blur-transition") internal val circleBlurTransition: Transition? = null,
    @SerialName("circle-color") internal val circleColor: JsonElement? = null,
    @SerialName("circle-color-transition") internal val circleColorTransition: Transition? = null,
    @SerialName("circle-emissive-strength") internal val circleEmissiveStrength: Double? = null,
    @SerialName("circle-opacity") internal val circleOpacity: JsonElement? = null,
    @SerialName("circle-opacity-transition") internal val circleOpacityTransition: Transition? = null,
    @SerialName("circle-pitch-alignment") internal val circlePitchAlignment: String? = null,
    @SerialName("circle-pitch-scale") internal val circlePitchScale: String? = null,
    @SerialName("circle-radius") internal val circleRadius: JsonElement? = null,
    @SerialName("circle-radius-transition") internal val circleRadiusTransition: Transition? = null,
    @SerialName("circle-stroke-color") internal val circleStrokeColor: JsonElement? = null,
    @SerialName("circle-stroke-color-transition") internal val circleStrokeColorTransition: Transition? = null,
    @SerialName("circle-stroke-opacity") internal val circleStrokeOpacity: JsonElement? = null,
    @SerialName("circle-stroke-opacity-transition") internal val circleStrokeOpacityTransition: Transition? = null,
    @SerialName("circle-stroke-width") internal val circleStrokeWidth: JsonElement? = null,
    @SerialName("circle-stroke-width-transition") internal val circleStrokeWidthTransition: Transition? = null,
    @SerialName("circle-translate") internal val circleTranslate: List<Double>? = null,
    @SerialName("circle-translate-transition") internal val circleTranslateTransition: Transition? = null,
    @SerialName("circle-translate-anchor") internal val circleTranslateAnchor: String? = null,
)
