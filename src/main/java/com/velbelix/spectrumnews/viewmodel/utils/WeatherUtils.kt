package com.velbelix.spectrumnews.viewmodel.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.os.LocaleListCompat
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import timber.log.Timber

object WeatherUtils {

    /**
     * The relative day / offset to show to user.
     * For example:
     * Day - 1 - Today
     * Day - 2 - Tomorrow
     * Day - 3 - Day 3
     * etc.
     * @param time date string parsed with [dateFormatter]
     * @param dateFormatter returns prepared date formatter based on API provided string
     * @param analytics true if relative day being returned for analytics purposes
     * @return the relative day to show to user based off offset from today.
     * "Today" if offset is 0, "Tomorrow" if offset is 1, "Day n+1" for any other offset n.
     */
    fun getAnalyticsRelativeDay(
        time: String,
        dateFormatter: DateTimeFormatter,
        analytics: Boolean = false,
    ): String {
        return try {
            val dateFromTime = LocalDate.parse(time, dateFormatter)
            // Only the days part of the Period is read, so any months or years between the dates
            // are dropped.
            val relativeDay = Period
                .between(LocalDate.now(ZoneId.systemDefault()), dateFromTime).days
            // Offset 2 gives "Day 3". A past date gives "Day 0" or a lower number.
            var dayString = when (relativeDay) {
                0 -> "Today"
                1 -> "Tomorrow"
                else -> "Day ${relativeDay + 1}"
            }
            // "Day 3" becomes "day_3" and "Today" becomes "today". Kotlin's lowercase() ignores
            // the device locale.
            if (analytics) dayString = dayString.lowercase().replace(' ', '_')
            dayString
        } catch (e: Exception) {
            // Unparseable input is logged, and callers get an empty string, not an exception.
            Timber.e(e, "Invalid time: $time")
            ""
        }
    }

    /**
     * The full, long-form day of the week name belonging to this time string.
     * @param time date string parsed with [dateFormatter]
     * @param dateFormatter returns prepared date formatter based on API provided string
     * @param locale the locale for which day of week name is constructed from
     * @return full day of the week, for the determined date of the time string
     */
    fun getFullDayOfWeek(
        time: String,
        dateFormatter: DateTimeFormatter,
        locale: Locale = Locale.getDefault(),
    ): String {
        return try {
            // Gives "Monday" for English, and it returns an empty string when parsing fails.
            LocalDate.parse(time, dateFormatter).dayOfWeek
                .getDisplayName(TextStyle.FULL, locale)
        } catch (e: Exception) {
            Timber.e(e, "Invalid time: $time")
            ""
        }
    }

    /**
     * What a reader says for a weather value: its label, then the values ("--" for a missing one).
     */
    fun getContentDescription(context: Context, @StringRes label: Int, vararg values: String?): String =
        (listOf(context.getString(label)) + values.map { it ?: "--" }).joinToString(", ")

    /**
     * Only "en" or "es" is returned. Any other language, or no locale at all, falls back to
     * English.
     */
    fun getDeviceLanguage(): String {
        val defaultLanguage = LocaleListCompat.getDefault()[0]?.language
        return when (defaultLanguage) {
            Locale.ENGLISH.language -> Locale.ENGLISH.language
            Locale("es").language -> "es"
            else -> Locale.ENGLISH.language
        }
    }

    /**
     * The shorthand day of the week name belonging to this time string.
     * @param time date string parsed with [dateFormatter]
     * @param dateFormatter returns prepared date formatter based on API provided string
     * @param locale the locale for which day of week name is constructed from
     * @return shorthand day of the week, for the determined date of the time string
     */
    fun getShorthandDayOfWeek(
        time: String,
        dateFormatter: DateTimeFormatter,
        locale: Locale = Locale.getDefault(),
    ): String {
        return try {
            // Gives "Mon" for English, and it returns an empty string when parsing fails.
            LocalDate.parse(time, dateFormatter).dayOfWeek
                .getDisplayName(TextStyle.SHORT, locale)
        } catch (e: Exception) {
            Timber.e(e, "Invalid time: $time")
            ""
        }
    }
}
