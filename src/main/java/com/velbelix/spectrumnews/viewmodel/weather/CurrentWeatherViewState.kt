/*
 * Turns one snapshot of weather data (the current observation, the day forecast and the intraday
 * forecasts) plus location flags into display strings, string resource ids and a list of condition
 * tiles. Missing data becomes "" or "--" rather than null, so callers can bind values directly.
 * Most values are getters recomputed on every read. dayPart and forecastStringResId are computed
 * once during construction, so they reflect the device language at that moment. Intraday text
 * always comes from the second forecast entry, and timestamps are parsed with one fixed pattern
 * and reformatted as short clock times.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.data.DayWeather
import com.velbelix.spectrumnews.data.IntraDayWeather
import com.velbelix.spectrumnews.data.Observation
import com.velbelix.spectrumnews.data.TimeGradient
import com.velbelix.spectrumnews.data.WeatherGradient
import com.velbelix.spectrumnews.viewmodel.R
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils
import java.math.BigDecimal
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * As a data class, equals, hashCode and copy use only the constructor parameters; body properties
 * such as dayPart are recomputed when copy runs the constructor.
 */
data class CurrentWeatherViewState(
    val isTemporaryWeatherLocation: Boolean = false,
    val currentWeather: Observation? = null,
    val dayWeather: DayWeather? = null,
    val intraDayWeather: IntraDayWeather? = null,
    val isGps: Boolean = false,
    val isLoading: Boolean = false,
    val geocodedLocation: String = "",
    val timeOfDay: List<TimeGradient> = emptyList(),
    val weather: List<WeatherGradient> = emptyList()
) {
    /**
     * Parses the whole local timestamp including its numeric offset, and toLocalTime keeps only
     * the time. It must stay declared above forecastStringResId, whose initializer reaches it
     * through getIntraDayWeather; otherwise the delegate would still be unset during construction.
     */
    private val dateTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    }
    /**
     * Output pattern for the sunrise, sunset, moonrise and moonset tiles: 18:45 becomes "6:45 PM",
     * with the AM/PM text taken from the default locale. A non-empty timestamp that fails to parse
     * falls back to midnight and shows as "12:00 AM".
     */
    private val shortTimeStyleFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("h:mm a")
    }
    /**
     * Computed once from the second intraday forecast, so later changes to the device language
     * don't affect it.
     */
    val dayPart: String = getDayPart(intraDayWeather)
    /**
     * getIntraDayWeather reads these three ids during construction, so they have to be declared
     * before forecastStringResId; declared after it, they would still hold 0 when it runs.
     */
    val defaultForecastStringResId: Int = R.string.weather_intraday_forecast
    val eveningForecastStringResId: Int = R.string.weather_intraday_forecast_evening
    val overnightStringResId: Int = R.string.weather_intraday_forecast_overnight
    /**
     * Snapshot of intraDayForecastStringResId taken at construction, falling back to the default
     * id if that getter yields 0.
     */
    val forecastStringResId: Int =
        if (intraDayForecastStringResId != 0) intraDayForecastStringResId else defaultForecastStringResId


    val currentDescription: String
        get() = currentWeather?.wxPhraseLong ?: ""

    /**
     * Like the other simple current-weather getters here, this yields "" when there is no
     * observation.
     */
    val currentTemp: String
        get() = if (currentWeather != null) {
            "${currentWeather.temperature}°"
        } else {
            ""
        }

    val currentTempAndDescription: String
        get() = if (currentWeather != null) {
            "${currentWeather.temperature}° ${currentWeather.wxPhraseLong}"
        } else {
            ""
        }

    /**
     * Builds a resource-style name from the icon code, so code 32 gives "ic_32"; this is null
     * rather than "" when there is no observation.
     */
    val currentWeatherIconCode: String?
        get() = currentWeather?.let { "ic_${it.iconCode}" }

    val feelsLike: String
        get() = if (currentWeather != null) {
            "${currentWeather.temperatureFeelsLike}°"
        } else {
            ""
        }

    /**
     * Phrase of the second intraday forecast, or "" when there are fewer than two forecasts.
     */
    val forecast: String
        get() = getForecast(intraDayWeather)

    val humidity: String
        get() = if (currentWeather != null) {
            "${currentWeather.relativeHumidity}%"
        } else {
            ""
        }

    /**
     * Re-evaluated on every read, unlike forecastStringResId, so it follows the current device
     * language.
     */
    val intraDayForecastStringResId: Int
        get() = getIntraDayWeather(intraDayWeather)

    val intraDayForecastVisibility: Boolean
        get() = getIntraDayForecastVisibility(intraDayWeather)

    /**
     * Fetched from WeatherUtils on each access; "en" and "es" change the intraday results below.
     */
    val language: String
        get() = WeatherUtils.getDeviceLanguage()

    /**
     * Direction then speed, such as "SW 12 mph"; unlike the wind tile, this has no special case
     * for "CALM".
     */
    val windSpeed: String
        get() = if (currentWeather != null) {
            "${currentWeather.windDirectionCardinal} ${currentWeather.windSpeed} mph"
        } else {
            ""
        }

    val windSpeedAccessibility: String
        get() = if (currentWeather != null) {
            "${currentWeather.windSpeed} mph"
        } else {
            ""
        }

    /**
     * Spelled-out direction from getWeatherDirectionCardinal, so "SW" becomes "South West ".
     */
    val windDirectionAccessibility: String
        get() = getWeatherDirectionCardinal(currentWeather)

    /**
     * True only for a GPS location that isn't a temporary one.
     */
    val showLocationArrow: Boolean
        get() = !isTemporaryWeatherLocation && isGps

    /**
     * Builds a new list of 14 tiles on each read. Every missing value shows as "--", and value
     * carries the raw number where one exists.
     */
    val currentConditions: List<WeatherConditionItem>
        get() {
            // Both sources are needed because the moon times come from dayWeather; if either is
            // missing, no tiles are shown at all.
            if (currentWeather == null || dayWeather == null) return emptyList()

            // Going through BigDecimal drops trailing zeros, so 10.0 becomes "10". The result is
            // used for both the display text and the raw value.
            val visibility: String? = currentWeather.visibility?.toString()
                ?.let {
                    BigDecimal(it).stripTrailingZeros().toPlainString()
                }

            // Wind needs both direction and speed. A direction of "CALM" in any case shows just
            // "CALM"; otherwise it shows something like "SW 12 mph". Precipitation and pressure
            // get a closing double quotation mark as an inch sign, and the UV and pressure tiles
            // add a note.
            return listOf(
                WeatherConditionItem(
                    icon = R.drawable.ki_temperature_feels_like,
                    title = R.string.feels_like,
                    formattedValue = currentWeather.temperatureFeelsLike?.let { "$it°" } ?: "--",
                    value = currentWeather.temperatureFeelsLike?.toString()
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_wind,
                    title = R.string.wind_speed,
                    formattedValue = when {
                        (currentWeather.windDirectionCardinal != null && currentWeather.windSpeed != null) ->
                            when {
                                (currentWeather.windDirectionCardinal.equals(
                                    "CALM",
                                    ignoreCase = true
                                )) ->
                                    "CALM"

                                else ->
                                    "${currentWeather.windDirectionCardinal} ${currentWeather.windSpeed} mph"
                            }

                        else -> "--"
                    },
                    value = currentWeather.windSpeed?.toString()
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_sunrise,
                    title = R.string.sunrise,
                    formattedValue = toFormattedTime(
                        shortTimeStyleFormatter,
                        currentWeather.sunriseTimeLocal
                    )
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_sunset,
                    title = R.string.sunset,
                    formattedValue = toFormattedTime(
                        shortTimeStyleFormatter,
                        currentWeather.sunsetTimeLocal
                    )
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_moonrise,
                    title = R.string.moonrise,
                    formattedValue = toFormattedTime(
                        shortTimeStyleFormatter,
                        dayWeather.moonriseTimeLocal
                    )
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_moonset,
                    title = R.string.moonset,
                    formattedValue = toFormattedTime(
                        shortTimeStyleFormatter,
                        dayWeather.moonsetTimeLocal
                    )
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_precipitation,
                    title = R.string.twentyfour_hr_precip,
                    formattedValue = currentWeather.precip24Hour?.let { "$it”" } ?: "--",
                    value = currentWeather.precip24Hour?.toString()
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_humidity,
                    title = R.string.humidity,
                    formattedValue = currentWeather.relativeHumidity?.let { "$it%" } ?: "--"
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_weather_sunny,
                    title = R.string.uv_index,
                    formattedValue = currentWeather.uvIndex?.toString() ?: "--",
                    note = currentWeather.uvDescription ?: "--"
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_dashboard,
                    title = R.string.pressure,
                    formattedValue = currentWeather.pressureAltimeter?.let { "$it”" } ?: "--",
                    note = currentWeather.pressureTendencyTrend ?: "--",
                    value = currentWeather.pressureAltimeter?.toString()
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_dew_point,
                    title = R.string.dew_point,
                    formattedValue = currentWeather.temperatureDewPoint?.let { "$it°" } ?: "--",
                    value = currentWeather.temperatureDewPoint?.toString()
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_eye,
                    title = R.string.visibility,
                    formattedValue = visibility?.let { "$it mi" } ?: "--",
                    value = visibility
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_cloud,
                    title = R.string.cloud_cover,
                    formattedValue = currentWeather.cloudCoverPhrase ?: "--"
                ),
                WeatherConditionItem(
                    icon = R.drawable.ki_thermostat,
                    title = R.string.heat_index,
                    formattedValue = currentWeather.temperatureHeatIndex?.let { "$it°" } ?: "--",
                    value = currentWeather.temperatureHeatIndex?.toString()
                )
            )
        }

    private fun getDayPart(intraDayWeather: IntraDayWeather?): String {
        val f = intraDayWeather?.forecasts
        // Index 1 is the next forecast; with fewer than two entries the result is "".
        if (f != null && f.size > 1) {
            // Spanish day part names are lowercased using the default locale; all others are
            // returned as given.
            return if (language == "es") {
                f[1].dayPartName.lowercase(Locale.getDefault())
            } else {
                f[1].dayPartName
            }
        }
        return ""
    }

    private fun getForecast(intraDayWeather: IntraDayWeather?): String {
        val f = intraDayWeather?.forecasts
        if (f != null && f.size > 1) {
            return f[1].phrase32char
        }
        return ""
    }

    // A next forecast on a different day is shown as overnight (English only)
    private fun getIntraDayWeather(intraDayWeather: IntraDayWeather?): Int {
        // This is 13:00. A next forecast counts as evening only if it is strictly later, so
        // exactly 13:00 keeps the default id.
        val afternoonTime = LocalTime.NOON.plusHours(1L)!!
        val f = intraDayWeather?.forecasts
        // Both day values start from the first forecast, so with a single entry they match and the
        // overnight branch can't fire; with no forecasts both are "".
        var intraDayForecastTomorrowDow = f?.firstOrNull()?.dow ?: ""
        var intraDayForecastTodayDow = f?.firstOrNull()?.dow ?: ""
        var forecastValidLocal = ""
        if (f != null && f.size > 1) {
            intraDayForecastTomorrowDow = f[1].dow
            // With fewer than two forecasts this stays "", which fails to parse, becomes midnight
            // and gives the default id.
            forecastValidLocal = f[1].forecastValidLocal
        }
        // When the first forecast's dow differs from the next one's and the language is "en", the
        // overnight id wins. In any other language the time check runs instead.
        if (intraDayForecastTodayDow != intraDayForecastTomorrowDow &&
            language == "en"
        ) {
            return overnightStringResId
        }
        val forecastTime =
            toLocalTime(dateTimeFormatter, forecastValidLocal)

        // A next forecast valid at 19:00 is after 13:00 and gives the evening id; one at 09:00
        // gives the default id.
        val isEvening: Boolean =
            isEvening(forecastTime, afternoonTime)
        return if (isEvening) {
            eveningForecastStringResId
        } else {
            defaultForecastStringResId
        }
    }

    /**
     * The time of a local timestamp such as "2024-05-01T19:00:00-0500"; midnight when there is
     * none or it doesn't parse.
     */
    private fun toLocalTime(formatter: DateTimeFormatter, dateTime: String?): LocalTime =
        dateTime?.let { runCatching { LocalTime.parse(it, formatter) }.getOrNull() } ?: LocalTime.MIDNIGHT

    /**
     * A local timestamp's time in [formatter]'s form, such as "6:45 PM"; "--" when there is none.
     */
    private fun toFormattedTime(formatter: DateTimeFormatter, dateTime: String?): String =
        if (dateTime.isNullOrEmpty()) "--" else toLocalTime(dateTimeFormatter, dateTime).format(formatter)

    /**
     * Uses a strict comparison, so equal times are not evening.
     */
    private fun isEvening(time: LocalTime, afternoonTime: LocalTime): Boolean {
        return time.isAfter(afternoonTime)
    }

    private fun getIntraDayForecastVisibility(intraDayWeather: IntraDayWeather?): Boolean {
        val f = intraDayWeather?.forecasts
        var intraDayForecastPhrase: String? = null
        var intraDayForecastDayPartName: String? = null

        // Only the second forecast is checked. With fewer than two entries both values stay null
        // and the result is false.
        if (f != null && f.size > 1) {
            intraDayForecastPhrase = f[1].phrase32char
            intraDayForecastDayPartName = f[1].dayPartName
        }
        return !intraDayForecastPhrase.isNullOrEmpty() &&
                !intraDayForecastDayPartName.isNullOrEmpty()
    }

    private fun getWeatherDirectionCardinal(current: Observation?): String {
        val directionCardinal = current?.windDirectionCardinal
        // String?.equals treats null as unequal, so a missing observation skips this branch and
        // ends with "". "CALM" in any letter case comes back as "Calm".
        if (directionCardinal.equals("CALM", ignoreCase = true)) {
            return directionCardinal?.lowercase()?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } ?: ""
        }
        var abbreviation = ""
        // Each letter is expanded on its own, so "NNE" gives "North North East " with a trailing
        // space. Any other character adds only a space.
        directionCardinal?.forEach {
            abbreviation += when (it.uppercaseChar()) {
                'N' -> "North "
                'E' -> "East "
                'S' -> "South "
                'W' -> "West "
                else -> " "
            }
        }
        return abbreviation
    }
}
