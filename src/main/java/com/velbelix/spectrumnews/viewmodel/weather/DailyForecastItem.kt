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
     * A null high shows the "--" placeholder. Otherwise the degree sign is appended, so 72 becomes
     * "72°". The accessibility text in dailyWeatherItems uses the bare number.
     */
    val formattedHighTemperature: String
        get() = highTemperature?.let { "$it°" } ?: "--"

    /**
     * This follows the same rule as the high temperature. A null low shows "--", and -5 becomes
     * "-5°".
     */
    val formattedLowTemperature: String
        get() = lowTemperature?.let { "$it°" } ?: "--"

    /**
     * A null chance shows "--", and 40 becomes "40%". The value is not clamped, so anything
     * outside 0–100 is shown as given.
     */
    val formattedChanceOfPrecip: String
        get() = chanceOfPrecip?.let { "$it%" } ?: "--"

    /**
     * Get detailed weather conditions for this day
     */
    val dailyWeatherItems: List<WeatherConditionItem>
        get() = listOf(
            WeatherConditionItem(
                iconRes = R.drawable.ki_arrow_up,
                labelRes = R.string.high,
                value = formattedHighTemperature,
                accessibilityDescription = highTemperature?.toString()
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_arrow_down,
                labelRes = R.string.low,
                value = formattedLowTemperature,
                accessibilityDescription = lowTemperature?.toString()
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_sunrise,
                labelRes = R.string.sunrise,
                value = sunrise
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_sunset,
                labelRes = R.string.sunset,
                value = sunset
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_moonrise,
                labelRes = R.string.moonrise,
                value = moonrise
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_moonset,
                labelRes = R.string.moonset,
                value = moonset
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_moon_waning_gibbous,
                labelRes = R.string.moon_phase,
                value = moonPhase ?: "--"
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_precipitation,
                labelRes = R.string.precipitation,
                value = formattedChanceOfPrecip
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_wind,
                labelRes = R.string.wind_speed,
                value = if (windDirection != null && windSpeed != null) {
                    // A direction equal to "CALM" in any letter case shows "CALM" alone and drops
                    // the speed. Any other direction gives, for example, "NW 12 mph". Both values
                    // must be non-null, so a calm day with a null speed still shows "--". The
                    // accessibility text always uses the raw speed, even when "CALM" is shown.
                    if (windDirection.equals("CALM", ignoreCase = true)) {
                        "CALM"
                    } else {
                        "$windDirection $windSpeed mph"
                    }
                } else {
                    "--"
                },
                accessibilityDescription = windSpeed?.toString()
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_cloud,
                labelRes = R.string.cloud_cover,
                value = cloudCover?.let { "$it%" } ?: "--",
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_weather_sunny,
                labelRes = R.string.uv_index,
                value = uvIndex?.toString() ?: "--",
                description = uvDescription ?: "--"
            ),
            WeatherConditionItem(
                iconRes = R.drawable.ki_humidity,
                labelRes = R.string.humidity,
                value = humidity?.let { "$it%" } ?: "--",
            )
        )
}
