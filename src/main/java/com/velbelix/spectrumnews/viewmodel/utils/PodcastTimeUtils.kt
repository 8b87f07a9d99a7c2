package com.velbelix.spectrumnews.viewmodel.utils

import java.util.concurrent.TimeUnit

/**
 * Both duration strings drop leading zeros on the first field and pad later fields to two digits.
 * Elapsed text has no sign; time-left text starts with "-".
 */
object PodcastTimeUtils {

    private const val TIME_ELAPSED_DEFAULT = "%01d:%02d"
    private const val TIME_ELAPSED_UNDER_TEN_MIN_FORMAT = "%01d:%02d"
    private const val TIME_ELAPSED_OVER_ONE_HOUR_FORMAT = "%01d:%02d:%02d"
    private const val TIME_LEFT_DEFAULT = "-%01d:%02d"
    private const val TIME_LEFT_UNDER_TEN_MIN_FORMAT = "-%01d:%02d"
    const val ZERO_TIME_LEFT_FORMAT = "-0:00"
    private const val TIME_LEFT_OVER_ONE_HOUR_FORMAT = "-%01d:%02d:%02d"
    private const val millisSixtyMinutes = 3600000L // one hour
    private const val millisTenMinutes = 600000L // ten minutes

    /**
     * Prints time elapsed depending on the amount of time already elapsed
     * @param millis elapsed time in millis
     * @return current elapsed time
     */
    fun printToTimeElapsed(millis: Long): String {
        var fullTime = TIME_ELAPSED_DEFAULT
        val shouldShowHours: Boolean

        when {
            // Inputs from ten minutes up to just under an hour fall through to the default format,
            // which matches this one, so only the hour threshold changes the output.
            millis < millisTenMinutes -> {
                /* Less than 10 minutes in milliseconds */
                fullTime = TIME_ELAPSED_UNDER_TEN_MIN_FORMAT
                shouldShowHours = false
            }
            // 3725000 ms has hours shown and prints "1:02:05"; 754000 ms prints "12:34".
            millis >= millisSixtyMinutes -> {
                fullTime = TIME_ELAPSED_OVER_ONE_HOUR_FORMAT
                shouldShowHours = true
            }
            else -> shouldShowHours = false
        }

        return formatPodcastTime(fullTime, millis, shouldShowHours)
    }

    /**
     * Prints time left depending on total duration and current elapsed time
     * @param totalMillis total duration in millis
     * @param elapsedMillis elapsed time in millis
     * @return time left display
     */
    fun printToTimeLeft(totalMillis: Long, elapsedMillis: Long): String {
        val millisLeft = totalMillis - elapsedMillis
        var fullTime = TIME_LEFT_DEFAULT
        val shouldShowHours: Boolean

        when {
            // Overshoot and exact end both show "-0:00", so the "-" never comes before a negative
            // number.
            millisLeft <= 0 -> return ZERO_TIME_LEFT_FORMAT
            millisLeft < millisTenMinutes -> {
                /* Less than 10 minutes in milliseconds */
                fullTime = TIME_LEFT_UNDER_TEN_MIN_FORMAT
                shouldShowHours = false
            }
            millisLeft >= millisSixtyMinutes -> {
                fullTime = TIME_LEFT_OVER_ONE_HOUR_FORMAT
                shouldShowHours = true
            }
            else -> shouldShowHours = false
        }

        // For example, total 600000 and elapsed 5000 leave 595000 ms, which prints "-9:55".
        return formatPodcastTime(fullTime, millisLeft, shouldShowHours)
    }

    /**
     * Fills in appropriate hour, minute and seconds in [format] depending if [showHours] is
     * set or not according to the time elapsed or time left
     * @param format current time in string format includes location for hours, minutes and seconds
     * @param timeToFormat  time before being formatted
     * @param showHours flags to whether or not hours element should be shown or not
     * @return time in string format properly formatted according to time elapsed or time to be reset
     */
    fun formatPodcastTime(format: String, timeToFormat: Long, showHours: Boolean): String {
        var fullTime: String
        if (showHours) {
            // Minutes and seconds are each taken as a remainder of the larger unit. Any part of a
            // second is truncated, not rounded.
            fullTime = String.format(
                format,
                TimeUnit.MILLISECONDS.toHours(timeToFormat),
                TimeUnit.MILLISECONDS.toMinutes(timeToFormat) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeToFormat)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeToFormat) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeToFormat)
                )
            )
        } else {
            // Without hours, minutes are still taken modulo 60, so this branch is only correct for
            // values under an hour.
            fullTime = String.format(
                format,
                TimeUnit.MILLISECONDS.toMinutes(timeToFormat) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeToFormat)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeToFormat) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeToFormat)
                )
            )
        }

        return fullTime
    }

    /**
     * Method to be used by caller for determining a threshold for reseting the playback. This
     * means starting the episode or clip from the beginning
     * @param currentProgress current progress time in millis before checking if media should be reset
     * @param fullDuration - string formatted duration of clip.
     * @return boolean representing if media should be reset
     */
    fun shouldResetPlayback(currentProgress: Int, fullDuration: String): Boolean {
        // Progress is truncated to whole seconds before the ratio is taken. At 570 s of "10:00"
        // the ratio is 0.95, so playback resets. A zero duration gives Infinity, which resets, for
        // any positive progress.
        return TimeUnit.MILLISECONDS.toSeconds(currentProgress.toLong())
            .toDouble() / podcastDurationStringToSeconds(fullDuration) >= 0.95
    }

    /**
     * Method to be used for converting string formatted clip duration into seconds
     * @param durationString - string formatted duration of clip.
     * @return long representing podcast seconds
     */
    fun podcastDurationStringToSeconds(durationString: String): Long {
        // Fields are read right to left as seconds, minutes, hours. "1:02:05" gives 5 + 120 + 3600
        // = 3725, and "4:30" gives 270.
        var result: Long = 0
        val times = durationString.split(":")
        var multiplier = 0
        times.reversed().forEach {
            // Every field is parsed, including ones beyond the third. A blank or non-numeric field
            // throws NumberFormatException.
            val intTime = Integer.parseInt(it)
            when (multiplier) {
                0 -> {
                    result += intTime.toLong()
                    multiplier += 1
                }
                1 -> {
                    result += intTime * 60L
                    multiplier += 1
                }
                2 -> {
                    result += intTime * 3600L
                    multiplier += 1
                }
            }
        }
        return result
    }

    /**
     * Method to be used by caller for determining a threshold for reseting the playback. This
     * means starting the episode or clip from the beginning
     * @param currentProgress progress time before checking if media should be reset
     * @param fullDuration full duration of the clip
     * @return boolean representing if media should be reset
     */
    fun shouldResetPlayback(currentProgress: Int, fullDuration: Int): Boolean {
        // The Int operands are divided as doubles. For example, 95 of 100 resets playback, and 94
        // of 100 does not.
        return currentProgress.toDouble() / fullDuration >= 0.95
    }
}
