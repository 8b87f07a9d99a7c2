/*
 * Holds one forecast day's values, most of them nullable, and turns them into display text. Each
 * formatted property and the detail list are getters without backing fields, so they are rebuilt
 * on every read. The detail list is a fixed, ordered set of twelve rows. Each row pairs a drawable
 * and a string resource with its text. Any missing number or phrase shows as "--", while sunrise,
 * sunset, moonrise and moonset are non-null and pass through unchanged.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.viewmodel.R

/**
 * Data class representing a single day in the daily forecast section
 */
data class DailyForecastItem(
    val shortDayOfWeek: String?,
    val fullDayOfWeek: String?,
    val dayDate: String?,
    val weatherIcon: String,
    val forecastPhrase: String?,
    val description: String?, // Text description
    val highTemperature: Int?,
    val lowTemperature: Int?,
    val sunrise: String,
    val sunset: String,
    val moonrise: String,
    val moonset: String,
    val moonPhase: String?,
    val chanceOfPrecip: Int?,
    val windSpeed: Int?,
    val windDirection: String?,
    val cloudCover: Int?,
    val uvIndex: Int?,
    val uvDescription: String?,
    val humidity: Int?,
    val isToday: Boolean,
    val analyticsRelativeDay: String,
    val analyticsRelativeDayId: String,
) {
    /**
     * Appends a degree sign to the high, so 72 becomes "72°" and null becomes "--". The High
     * detail row reuses this text, while that row's raw value stays the plain number or null.
     */
    val formattedHighTemperature: String
        get() = highTemperature?.let { "$it°" } ?: "--"

    /**
     * Same rule as the high, so -5 becomes "-5°" and a missing low shows "--". The Low detail row
     * reuses this text.
     */
    val formattedLowTemperature: String
        get() = lowTemperature?.let { "$it°" } ?: "--"

    /**
     * Formats the chance as a percentage, so 30 becomes "30%" and null becomes "--". The
     * precipitation row reuses this text.
     */
    val formattedChanceOfPrecip: String
        get() = chanceOfPrecip?.let { "$it%" } ?: "--"

    /**
     * Get detailed weather conditions for this day
     */
    val dailyWeatherItems: List<WeatherConditionItem>
        get() = listOf(
            WeatherConditionItem(
                icon = R.drawable.ki_arrow_up,
                title = R.string.high,
                formattedValue = formattedHighTemperature,
                value = highTemperature?.toString()
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_arrow_down,
                title = R.string.low,
                formattedValue = formattedLowTemperature,
                value = lowTemperature?.toString()
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_sunrise,
                title = R.string.sunrise,
                formattedValue = sunrise
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_sunset,
                title = R.string.sunset,
                formattedValue = sunset
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_moonrise,
                title = R.string.moonrise,
                formattedValue = moonrise
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_moonset,
                title = R.string.moonset,
                formattedValue = moonset
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_moon_waning_gibbous,
                title = R.string.moon_phase,
                formattedValue = moonPhase ?: "--"
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_precipitation,
                title = R.string.precipitation,
                formattedValue = formattedChanceOfPrecip
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_wind,
                title = R.string.wind_speed,
                formattedValue = if (windDirection != null && windSpeed != null) {
                    // This branch runs only when both direction and speed are present; if either
                    // is null the row shows "--". A direction equal to "calm" in any letter case
                    // shows just "CALM" and drops the speed. Otherwise "NW" with 12 gives "NW 12
                    // mph". In every case the row's raw value is the speed alone, or null.
                    if (windDirection.equals("CALM", ignoreCase = true)) {
                        "CALM"
                    } else {
                        "$windDirection $windSpeed mph"
                    }
                } else {
                    "--"
                },
                value = windSpeed?.toString()
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_cloud,
                title = R.string.cloud_cover,
                formattedValue = cloudCover?.let { "$it%" } ?: "--",
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_weather_sunny,
                title = R.string.uv_index,
                formattedValue = uvIndex?.toString() ?: "--",
                note = uvDescription ?: "--"
            ),
            WeatherConditionItem(
                icon = R.drawable.ki_humidity,
                title = R.string.humidity,
                formattedValue = humidity?.let { "$it%" } ?: "--",
            )
        )
}
