/*
 * Holds a derived radar sweep read through kotlinx serialization. toSunRadarSweep parses the
 * timestamp text into an Instant and pairs it with a validity that the caller supplies.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class SunRadarDerivedDto(
    internal val angle: Double,
    internal val number: Int,
    internal val dateTime: String,
    internal val product: String
) {

    internal fun toSunRadarSweep(validity: Validity): SunRadarSweep {
        // dateTime must be ISO-8601 text, or Instant.parse throws.
        val time = DataTimeInstant(Instant.parse(dateTime), validity)
        return SunRadarSweep(time, angle, number)
    }
}
