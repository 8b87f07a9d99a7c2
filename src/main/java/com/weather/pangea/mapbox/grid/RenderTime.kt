/*
 * Holds a display instant and an optional tween instant.
 */
package com.weather.pangea.mapbox.grid

import kotlin.time.Instant

internal data class RenderTime(
    internal val displayTime: Instant?,
    internal val tweenTime: Instant?,
)
