package com.velbelix.spectrumnews.utils

/**
 * Whether the app may go into picture-in-picture when the viewer leaves it: the location screens
 * block it while they are started.
 */
object PiPUtil {
    var isPipPrevented = false
        private set

    fun preventAppFromEnteringPip(prevent: Boolean) {
        isPipPrevented = prevent
    }
}
