/*
 * A selectable map option that can be serialized. checked is its only mutable field, and
 * MapOptionViewModel.select writes it.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.viewmodel.WeatherMapOptionType
import java.io.Serializable

data class WeatherMapOption(
    val name: String,
    val identifier: String,
    var checked: Boolean,
    val isSingleSelection: Boolean,
    val type: WeatherMapOptionType
): Serializable
