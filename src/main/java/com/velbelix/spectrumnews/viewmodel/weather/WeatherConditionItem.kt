/*
 * One condition row: integer icon and title, formatted text, optional note and value.
 */
package com.velbelix.spectrumnews.viewmodel.weather

data class WeatherConditionItem(
    val icon: Int,
    val title: Int,
    val formattedValue: String,
    val note: String? = null,
    val value: String? = null
)
