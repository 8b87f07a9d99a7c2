/*
 * Holds the reusable result of a tween lookup: the start texture and time, an optional next
 * texture with its ratio and time, and reset clears most of them before reuse.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.internal.graphics.Texture
import kotlin.time.Instant

internal class PackedTweenTexture {
    internal var texture1: Texture? = null
    internal var texture2: Texture? = null
    internal var tweenRatio: Double = 0.0
    internal var startTime: Instant = Instant.DISTANT_PAST
    internal var nextTime: Instant? = null

    internal fun reset() {
        texture1 = null
        texture2 = null
        startTime = Instant.DISTANT_PAST
        nextTime = null
    }
}
