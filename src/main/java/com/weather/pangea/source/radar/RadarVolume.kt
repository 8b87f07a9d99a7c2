/*
 * Holds one radar volume: its optional time, sweep identifiers and coverage pattern, which
 * defaults to 0.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

data class RadarVolume(
    val time: DataTime?,
    val sweeps: List<RadarSweepId>,
    val coveragePattern: Int = 0
)
