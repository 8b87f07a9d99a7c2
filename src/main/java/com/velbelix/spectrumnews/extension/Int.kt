/*
 * Formats counts of seconds as clock-style video durations and as spoken text. formatVideoDuration
 * picks a form by size and builds the minutes-and-seconds part with formatVideoDurationMinutes,
 * zero-padding the minutes once an hour part is shown.
 */
package com.velbelix.spectrumnews.extension

import android.content.Context
import android.icu.util.Measure
import android.icu.text.MeasureFormat
import android.icu.util.MeasureUnit
import java.util.Locale

/**
 * For example, 45 gives "0:45", 125 gives "2:05", and 3725 gives 1 hour plus 125 seconds, which is
 * "1:02:05".
 */
fun Int.formatVideoDuration(): String {
    return if (this < SECONDS_PER_MINUTE) {
        String.format(Locale.getDefault(), "0:%02d", this)
    } else if (this in SECONDS_PER_MINUTE until SECONDS_PER_HOUR) {
        this.formatVideoDurationMinutes()
    } else {
        "${this / SECONDS_PER_HOUR}:${(this % SECONDS_PER_HOUR).formatVideoDurationMinutes(leadingZero = true)}"
    }
}

fun Int.formatVideoDurationMinutes(leadingZero: Boolean = false): String {
    // Minutes are not wrapped at 60, so calling this directly with 3725 gives "62:05".
    val numberOfMinutes = String.format(if (leadingZero) "%02d" else "%01d", this / SECONDS_PER_MINUTE)
    val numberOfSeconds = String.format(Locale.getDefault(), "%02d", this % SECONDS_PER_MINUTE)
    return "$numberOfMinutes:$numberOfSeconds"
}

private const val SECONDS_PER_MINUTE = 60
private const val SECONDS_PER_HOUR = SECONDS_PER_MINUTE * SECONDS_PER_MINUTE

/**
 * A length in seconds as a screen reader says it, in the context's language, e.g. 3725 gives
 * "1 hour, 2 minutes, 5 seconds"; parts that are zero are left out.
 */
fun formatDuration(context: Context, seconds: Int): String {
    // For 0 seconds every part is filtered out, so a single zero-second measure is kept and the
    // output reads as zero seconds.
    val measures = listOf(
        Measure(seconds / SECONDS_PER_HOUR, MeasureUnit.HOUR),
        Measure(seconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE, MeasureUnit.MINUTE),
        Measure(seconds % SECONDS_PER_MINUTE, MeasureUnit.SECOND),
    ).filter { it.number.toInt() != 0 }.ifEmpty { listOf(Measure(0, MeasureUnit.SECOND)) }
    // The output uses the first locale of the context's configuration and the wide unit names.
    return MeasureFormat.getInstance(context.resources.configuration.locales[0], MeasureFormat.FormatWidth.WIDE)
        .formatMeasures(*measures.toTypedArray())
}
