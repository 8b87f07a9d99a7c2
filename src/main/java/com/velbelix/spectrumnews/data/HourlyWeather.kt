package com.velbelix.spectrumnews.data

/**
 * The hour-by-hour forecast.
 */
data class HourlyWeather(
    val hours: List<Hour>
) {
    /**
     * One hour of the forecast.
     */
    data class Hour(
        val validTimeLocal: String,
        val iconCode: Int,
        val temperature: Int,
        val precipChance: Int,
        val dayOfWeek: String
    )

    /**
     * A forecast is only shown with at least one hour in it.
     */
    fun isValid(): Boolean = hours.isNotEmpty()
}
