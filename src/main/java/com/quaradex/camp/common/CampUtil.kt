/*
 * Holds the log tag and helpers that format positions and stack traces.
 */
package com.quaradex.camp.common

import java.util.Locale

const val LOG_TAG = "Camp"

/**
 * Hours do not wrap at 24, so positions past a day show larger hour counts.
 */
object CampUtil {
    /**
     * 3723456 gives "01:02:03.456".
     */
    fun formatPositionMsec(positionMsec: Long): String = String.format(
        Locale.US, "%02d:%02d:%02d.%03d",
        positionMsec / 3_600_000, positionMsec / 60_000 % 60, positionMsec / 1000 % 60, positionMsec % 1000
    )
}

fun Throwable.getStackTraceAsString(): String = stackTraceToString()
