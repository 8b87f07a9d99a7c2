/*
 * Renders HourlyWeatherScreen in the IDE preview from fixed sample data: three hourly items are
 * built, wrapped in a view state with a city name, and passed to the screen together with two
 * empty lambdas. Nothing is fetched, so the preview depends only on the values written here.
 */
package com.velbelix.spectrumnews.weather

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.velbelix.spectrumnews.viewmodel.weather.DayHourText
import com.velbelix.spectrumnews.viewmodel.weather.HourText
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherItem
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherViewState

/**
 * Sample preview for [HourlyWeatherScreen].
 */
@Preview
@Composable
fun HourlyWeatherScreenSample() {
    // The three items stand for now, 11 AM today and 11 AM tomorrow, and vary only in their
    // labels, temperature, precipitation, condition text, weather code and precipitation graph
    // height; the UV, wind, sunset and temperature graph values are the same in each.
    val sampleItems = listOf(
        HourlyWeatherItem(
            dayHourText = DayHourText.Now,
            hourText = HourText.Now,
            temperature = 30,
            precipitation = 58,
            hourlyConditionDescription = "Partly Cloudy",
            weatherCode = 25,
            uvIndex = 75,
            uvDescription = 6,
            uvColor = "Moderate",
            windDirectionString = "NW",
            windDirectionDegrees = 5,
            windSpeedMph = 2,
            windSpeedMs = 30.2f,
            sunsetTimeMilli = 4.2,
            temperatureGraphHeight = 35,
            precipitationGraphHeight = 11
        ),
        HourlyWeatherItem(
            dayHourText = DayHourText.Today(hour = "11 AM"),
            hourText = HourText.Hour(hour = "11 AM"),
            temperature = 14,
            precipitation = 37,
            hourlyConditionDescription = "Sunny",
            weatherCode = 5,
            uvIndex = 75,
            uvDescription = 6,
            uvColor = "Moderate",
            windDirectionString = "NW",
            windDirectionDegrees = 5,
            windSpeedMph = 2,
            windSpeedMs = 30.2f,
            sunsetTimeMilli = 4.2,
            temperatureGraphHeight = 35,
            precipitationGraphHeight = 25
        ),
        HourlyWeatherItem(
            dayHourText = DayHourText.Tomorrow(hour = "11 AM"),
            hourText = HourText.Hour(hour = "11 AM"),
            temperature = 3,
            precipitation = 37,
            hourlyConditionDescription = "Cloudy",
            weatherCode = 0,
            uvIndex = 75,
            uvDescription = 6,
            uvColor = "Moderate",
            windDirectionString = "NW",
            windDirectionDegrees = 5,
            windSpeedMph = 2,
            windSpeedMs = 30.2f,
            sunsetTimeMilli = 4.2,
            temperatureGraphHeight = 35,
            precipitationGraphHeight = 25
        )
    )

    // overallUvIndex is set to 0 on its own and is not taken from the items' uvIndex of 75.
    val hourlyWeatherViewState = HourlyWeatherViewState(
        items = sampleItems,
        overallUvIndex = 0,
        city = "New York, NY"
    )

    // The empty lambdas fill the screen's first two parameters, so invoking them in the preview
    // has no effect.
    HourlyWeatherScreen(
        { },
        { },
        hourlyWeatherViewState
    )

}
