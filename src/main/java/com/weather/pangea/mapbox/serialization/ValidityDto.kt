/*
 * Serializable form of a Validity that encodes its backward and forward spans with
 * TimeSpanSerializer and turns them back into a Validity.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.Serializable

@Serializable
class ValidityDto(
    @Serializable(with = TimeSpanSerializer::class)
    private val backward: TimeSpan,
    @Serializable(with = TimeSpanSerializer::class)
    private val forward: TimeSpan,
) {
    internal fun toValidity(): Validity = Validity(forward, backward)
}
