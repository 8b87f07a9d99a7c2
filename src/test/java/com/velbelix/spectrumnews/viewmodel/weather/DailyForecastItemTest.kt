/*
 * Builds a DailyForecastItem with every field fixed except the high temperature and the wind, then
 * checks the condition rows it derives in dailyWeatherItems, finding each row by its
 * string-resource title.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import com.velbelix.spectrumnews.viewmodel.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The daily forecast's condition rows: each value formatted with its unit, "--" where the day
 * has none, and calm wind shown without a speed.
 */
class DailyForecastItemTest {

    private fun day(highTemperature: Int?, windDirection: String?, windSpeed: Int?) = DailyForecastItem(
        shortDayOfWeek = "Mon", fullDayOfWeek = "Monday", dayDate = "5/1", weatherIcon = "ic_32",
        forecastPhrase = null, description = null, highTemperature = highTemperature, lowTemperature = null,
        sunrise = "6:30 AM", sunset = "8:10 PM", moonrise = "--", moonset = "--", moonPhase = null,
        chanceOfPrecip = 40, windSpeed = windSpeed, windDirection = windDirection, cloudCover = null,
        uvIndex = 7, uvDescription = "High", humidity = null, isToday = true,
        analyticsRelativeDay = "today", analyticsRelativeDayId = "0"
    )

    /**
     * single throws when no row has the title, or more than one does, so a missing or duplicated
     * row fails the test.
     */
    private fun DailyForecastItem.row(label: Int) = dailyWeatherItems.single { it.title == label }

    @Test
    fun valuesCarryTheirUnitsAndMissingOnesShowDashes() {
        val day = day(highTemperature = 72, windDirection = "NW", windSpeed = 12)
        assertEquals("72°" to "72", day.row(R.string.high).let { it.formattedValue to it.value })
        assertEquals("--", day.row(R.string.low).formattedValue)
        assertEquals("40%", day.row(R.string.precipitation).formattedValue)
        // The wind row joins direction, speed and mph for display, while value keeps the bare
        // speed. The UV row shows the index and puts the description in note.
        assertEquals("NW 12 mph" to "12", day.row(R.string.wind_speed).let { it.formattedValue to it.value })
        assertEquals("7" to "High", day.row(R.string.uv_index).let { it.formattedValue to it.note })
    }

    @Test
    fun calmWindShowsNoSpeedAndUnknownWindShowsDashes() {
        // A zero speed with direction "calm" reads CALM, upper-cased. A null speed reads -- even
        // when the direction is calm.
        assertEquals("CALM", day(null, "calm", 0).row(R.string.wind_speed).formattedValue)
        assertEquals("--", day(null, "calm", null).row(R.string.wind_speed).formattedValue)
    }
}
