/*
 * Pairs a volume time with a sweep angle and number.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

internal data class RadarSweepRequest(
    internal val volumeTime: DataTime,
    internal val sweepAngle: Double,
    internal val number: Int
)
