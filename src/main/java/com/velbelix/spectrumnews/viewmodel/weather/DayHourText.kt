/*
 * Picks one day-and-hour label variant from flags, so callers render a single case.
 */
package com.velbelix.spectrumnews.viewmodel.weather

sealed class DayHourText {
    data object Now : DayHourText()
    data class Today(val hour: String) : DayHourText()
    data class Tomorrow(val hour: String) : DayHourText()
    data class Day(val day: String, val hour: String) : DayHourText()

    companion object {
        fun from(day: String, hour: String, isNow: Boolean, isToday: Boolean, isTomorrow: Boolean): DayHourText {
            // The first true flag wins (isNow, then isToday, then isTomorrow), and only Day keeps
            // the day string.
            return when {
                isNow -> Now
                isToday -> Today(hour)
                isTomorrow -> Tomorrow(hour)
                else -> Day(day, hour)
            }
        }
    }
}
