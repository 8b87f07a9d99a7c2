/*
 * Holds one sweep as decoded from JSON and turns it into a SunRadarSweep, parsing its timestamp
 * and pairing it with the caller's validity.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class SunRadarSweepDto(
    internal val angle: Double,
    internal val number: Int,
    internal val sweepDateTime: String,
    internal val availableProducts: List<String>,
    internal val splitCut: Boolean = false,
) {
    /**
     * Instant.parse throws on a malformed sweepDateTime, and splitCut and availableProducts are
     * not carried over.
     */
    internal fun toSunRadarSweep(validity: Validity): SunRadarSweep {
        return SunRadarSweep(
            DataTimeInstant(Instant.parse(sweepDateTime), validity),
            angle,
            number
        )
    }
}
