/*
 * Formats a program's start and end epoch-millisecond times as a US-English 12-hour range in the
 * default time zone, with the AM/PM marker only after the end, using the two shared formatters in
 * the companion.
 */
package com.velbelix.spectrumnews.viewmodel.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TVChannelUtils {
    companion object {
        @JvmStatic
        val startTimeFormatter: SimpleDateFormat = SimpleDateFormat("h:mm", Locale("en", "US", "POSIX"))

        @JvmStatic
        val endTimeFormatter = SimpleDateFormat("h:mm a", Locale("en", "US", "POSIX"))

        @JvmStatic
        fun programTime(startTime: Long, endTime: Long): String {
            // A start time of Long.MIN_VALUE yields an empty string; otherwise a 1:00 PM to 2:30
            // PM slot gives "1:00 - 2:30 PM".
            if (startTime == Long.MIN_VALUE) return ""
            val start = Date(startTime)
            val startString = startTimeFormatter.format(start)
            val end = Date(endTime)
            val endString = endTimeFormatter.format(end)
            return "$startString - $endString"
        }
    }
}
