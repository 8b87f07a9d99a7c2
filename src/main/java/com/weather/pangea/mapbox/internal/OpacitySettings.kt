package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

/**
 * A layer's opacity with the zoom ranges over which it fades in and out.
 */
internal data class OpacitySettings(
    val opacity: Double,
    val fadeIn: DoubleRange?,
    val fadeOut: DoubleRange?
) {
    /**
     * The opacity at [zoomLevel], after fading.
     */
    fun calculateEffectiveOpacity(zoomLevel: Double): Double =
        opacity * calculateFadeOpacity(zoomLevel, fadeIn, fadeOut)
}
