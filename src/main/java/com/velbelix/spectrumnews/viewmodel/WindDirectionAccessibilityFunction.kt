/*
 * Spells out a cardinal wind direction for accessibility by turning each N, S, E or W, in either
 * case, into its word. "CALM" in any case becomes "Calm".
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.CurrentWeather

internal object WindDirectionAccessibilityFunction : Function<CurrentWeather, String> {
    override fun apply(weather: CurrentWeather): String {
        val direction = weather.observation.windDirectionCardinal
        if (direction.equals("CALM", ignoreCase = true)) {
            return "Calm"
        }
        var stringInWords = ""

        (0 until direction.length).forEach {
            when (direction[it].uppercaseChar()) {
                'N' -> stringInWords += "North "
                'S' -> stringInWords += "South "
                'E' -> stringInWords += "East "
                'W' -> stringInWords += "West "
                else -> stringInWords += " "
            }
        }
        return stringInWords
    }
}
