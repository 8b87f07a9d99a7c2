package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

/**
 * Identifies a radar sweep by its time and tilt.
 */
data class RadarSweepId(
    val time: DataTime?,
    val tilt: Double
)
