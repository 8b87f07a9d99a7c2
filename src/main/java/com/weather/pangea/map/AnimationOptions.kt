package com.weather.pangea.map

import com.weather.pangea.time.TimeSpan

/**
 * How the camera moves to a new view.
 *
 * @property duration how long the move takes
 * @property easing whether the move eases in and out
 * @property flying whether the camera flies (zooms out and back in) rather than gliding
 * @property enabled whether the move is animated at all; when false the camera jumps
 */
public data class AnimationOptions(
    val duration: TimeSpan = TimeSpan(milliseconds = 500),
    val easing: Boolean = true,
    val flying: Boolean = false,
    val enabled: Boolean = true
) {
    public companion object {
        /** Moves the camera at once. */
        public val NOT_ANIMATING: AnimationOptions = AnimationOptions(enabled = false)
    }
}
