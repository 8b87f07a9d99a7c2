package com.velbelix.spectrumnews.utils

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

/**
 * Date helpers of the polling place hours.
 */
object DateUtils {
    /**
     * The index of the day in [daysOfYear] nearest to [dayOfYear], the earlier index on a tie; null for an empty list.
     */
    fun findClosestDayOfYearIndex(daysOfYear: List<Int>, dayOfYear: Int): Int? =
        daysOfYear.indices.minByOrNull { abs(daysOfYear[it] - dayOfYear) }
}

private val hoursFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())

/**
 * The opening hours from this time to [closeAt] as "7:00 AM - 8:00 PM", in [zoneId] when given, else in each time's own zone.
 */
fun ZonedDateTime.prettyPrintHoursOfOperation(closeAt: ZonedDateTime, zoneId: ZoneId?): String? {
    val open = zoneId?.let { withZoneSameInstant(it) } ?: this
    val close = zoneId?.let { closeAt.withZoneSameInstant(it) } ?: closeAt
    return "${hoursFormatter.format(open)} - ${hoursFormatter.format(close)}"
}
