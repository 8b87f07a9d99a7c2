/*
 * Converts a volume's sweeps to a RadarVolume, mapping each sweep to its id in list order and
 * passing time and coverage pattern through unchanged.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTime

internal class SunRadarVolume(
    internal val time: DataTime?,
    internal val sweeps: List<SunRadarSweep>,
    internal val coveragePattern: Int,
) {
    internal fun toRadarVolume(): RadarVolume {
        return RadarVolume(
            time,
            sweeps.map { it.toRadarSweepId() },
            coveragePattern,
        )
    }
}
