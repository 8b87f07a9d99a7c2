/*
 * Carries the options for fetching a radar volume: a time, sweep angles, whether to find the
 * closest angle, and a token. Every field has a default, and @JvmOverloads gives Java callers the
 * shorter constructors.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.core.ExperimentalPangeaApi
import kotlin.time.Instant

@ExperimentalPangeaApi
data class RadarVolumeFetchOptions @JvmOverloads constructor(
    val time: Instant? = null,
    val sweepAngles: List<Double>? = null,
    val findClosestAngle: Boolean = true,
    val token: Any? = null
)
