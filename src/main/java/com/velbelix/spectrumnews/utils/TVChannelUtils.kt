/*
 * Formats a program's start and end times, given as epoch milliseconds, into a single range label
 * for TV channel listings.
 */
package com.velbelix.spectrumnews.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TVChannelUtils {

    companion object {
        @JvmStatic
        val startTimeFormatter = SimpleDateFormat("h:mm", Locale("en", "US", "POSIX"))
        @JvmStatic
        val endTimeFormatter = SimpleDateFormat("h:mm a", Locale("en", "US", "POSIX"))

        @JvmStatic
        fun programTime(startTime: Long, endTime: Long): String {
            val start = startTimeFormatter.format(Date(startTime))
            val end = endTimeFormatter.format(Date(endTime))
            // Only the end time carries AM/PM, so 21:00 to 22:30 in the device's default time zone
            // gives "9:00 - 10:30 PM".
            return "$start - $end"
        }
    }

}
