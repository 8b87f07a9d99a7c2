/*
 * Holds one hour of forecast data and turns it into display text: a temperature summary, a
 * day/hour label, precipitation text and a list of eight grid items, each with a title, a
 * formatted value, an icon and an accessibility description. Methods that take a Context resolve
 * localized strings. The formatting helpers use only constructor values and return null when their
 * field is null. Grid values pass that null on, while most content descriptions substitute "--"
 * instead. The class keeps no other state, so its methods can be called in any order.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import android.content.Context
import com.velbelix.spectrumnews.viewmodel.R
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils
import java.math.BigDecimal

/**
 * The temperature, phrase, icon code and precipitation chance are always present. The ten nullable
 * fields only feed the detail grid.
 */
data class HourlyWeatherItem(
    val dayHourText: DayHourText,
    val hourText: HourText,
    val weatherIconCode: Int,
    val currentTemp: Int,
    val wxPhraseLong: String,
    val precipitationChance: Int,
    val temperatureFeelsLike : Int?,
    val uvIndex : Int?,
    val uvDescription : String?,
    val windDirectionCardinal : String?,
    val windSpeed : Int?,
    val relativeHumidity : Int?,
    val pressureMeanSeaLevel : Float?,
    val visibility : Double?,
    val temperatureDewPoint : Int?,
    val cloudCover : Int?
) {
    // Weather Summary
    fun weatherSummary(): String = "$currentTemp° $wxPhraseLong"

    // Day and Hour Text
    fun dayHourText(context: Context): String {
        // This when is used as an expression with no else branch, so it must cover every
        // DayHourText case. For example, Today with hour "3 PM" becomes the localized "today"
        // string followed by ", 3 PM".
        return when (dayHourText) {
            is DayHourText.Now -> context.getString(R.string.now)
            is DayHourText.Today -> context.getString(R.string.today) + ", " + dayHourText.hour
            is DayHourText.Tomorrow -> context.getString(R.string.tomorrow) + ", " + dayHourText.hour
            is DayHourText.Day -> dayHourText.day + ", " + dayHourText.hour
        }
    }

    // Hour Text
    fun hourText(context: Context): String? {
        // Now maps to the same localized string that dayHourText uses for its own Now case.
        if(hourText is HourText.Now) return context.getString(R.string.now)
        if(hourText is HourText.Hour) return hourText.hour

        // Reached for any HourText value that is neither Now nor Hour, so callers must handle a
        // missing label.
        return null
    }

    // Precipitation Chance
    fun precipitationChance(context: Context): String = context.getString(R.string.chance_of_precipitation_format, precipitationChance)
    /**
     * A fixed string that does not depend on the precipitationChance value.
     */
    fun precipitationChanceDescription(context: Context): String = context.getString(R.string.chance_of_precipitation_description)

    // Grid Data Items
    fun dataItems(context: Context): List<HourlyWeatherGridDataItem> = listOf(
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.feels_like),
            value = temperatureFeelsLike(),
            icon = R.drawable.ki_temperature_feels_like,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.feels_like, (temperatureFeelsLike?.toString() ?: "--")),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_uv_index),
            value = uvIndex(),
            subValue = uvIndexDescription(),
            icon = R.drawable.ki_weather_sunny,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_uv_index, (uvIndex?.toString() ?: "--")),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_wind_speed),
            value = windDirectionCardinalAndSpeed(),
            icon = R.drawable.ki_wind,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_wind_speed, windDirectionCardinalAndSpeed(), (windSpeed?.toString() ?: "--")),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_humidity),
            value = relativeHumidity(),
            icon = R.drawable.ki_humidity,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_humidity, relativeHumidity()),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_pressure),
            value = pressureMeanSeaLevel(),
            icon = R.drawable.ki_dashboard,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_pressure, (pressureMeanSeaLevel?.toString() ?: "--")),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_visibility),
            value = visibility(),
            icon = R.drawable.ki_eye,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_visibility, (visibility() ?: "--")),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_dew_point),
            value = temperatureDewPoint(),
            icon = R.drawable.ki_dew_point,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_dew_point, (temperatureDewPoint?.toString() ?: "--")),
        ),
        HourlyWeatherGridDataItem(
            title = context.getString(R.string.hourly_detail_grid_item_cloud_cover),
            value = cloudCover(),
            icon = R.drawable.ki_cloud,
            contentDescription = WeatherUtils.getContentDescription(context, R.string.hourly_detail_grid_item_cloud_cover, cloudCover()),
        )
    )

    // Data Grid - UV Index
    fun uvIndex(): String? = uvIndex?.toString()
    /**
     * Wraps the description in parentheses, for example "Moderate" becomes "(Moderate)". It is
     * shown as the UV grid item's subValue beneath the numeric index.
     */
    fun uvIndexDescription(): String? = uvDescription?.let { "($it)" }

    // Data Grid - Wind Direction and Speed
    fun windDirectionCardinalAndSpeed(): String? {
        // Both parts are required. If either the direction or the speed is null, the whole value
        // is null rather than a half-filled string.
        if (windDirectionCardinal != null && windSpeed != null) {
            // For example, "NW" and 12 give "NW 12 mph". This same string is passed to the wind
            // content description along with the raw speed.
            return "$windDirectionCardinal $windSpeed mph"
        }

        // A null result here shows no wind value in the grid, and the content description receives
        // null for this argument.
        return null
    }

    // Data Grid - Relative Humidity
    fun relativeHumidity(): String? = relativeHumidity?.let { "$it%" }

    // Data Grid - Pressure Mean Sea Level
    fun pressureMeanSeaLevel(): String? = pressureMeanSeaLevel?.let { "$it”" }

    // Data Grid - Visibility
    fun visibility(): String? = visibility?.let { visibility ->
        val bigDecimal = BigDecimal(visibility.toString())
        // Building the BigDecimal from Double.toString keeps the printed digits rather than the
        // binary expansion. stripTrailingZeros alone would turn 10.0 into 1E+1, so toPlainString
        // is needed to produce "10". As a result, 10.0 becomes "10 mi" and 2.50 becomes "2.5 mi".
        val strippedValue = bigDecimal.stripTrailingZeros().toPlainString()
        "$strippedValue mi"
    }

    // Data Grid - Temperature Dew Point
    fun temperatureDewPoint(): String? = temperatureDewPoint?.let { "$it°" }

    // Data Grid - Cloud Cover
    fun cloudCover(): String? = cloudCover?.let { "$it%" }

    // Data Grid - Temperature Feels Like
    fun temperatureFeelsLike(): String? = temperatureFeelsLike?.let { "$it°" }
}
