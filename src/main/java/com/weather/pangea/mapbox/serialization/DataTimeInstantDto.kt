package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * DTO of [DataTimeInstant].
 *
 * @param instant the point in [Instant] at which this [DataTime] begins to be valid
 * @param validity an instance of the [Validity]
 */
@Serializable
internal class DataTimeInstantDto(
    @Serializable(with = InstantSerializer::class)
    private val instant: Instant,
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    @Serializable(with = InstantSerializer::class)
    private val runtime: Instant? = null,
    private val iteration: Int? = null
) : DataTimeDto() {
    /**
     * Converts to the domain type. A missing or null validity falls back to
     * Validity.INFINITE_FORWARD, while runtime and iteration pass through unchanged and may stay
     * null.
     */
    internal override fun toDataTime(): DataTime = DataTimeInstant(
        instant,
        validity.value?.toValidity() ?: Validity.INFINITE_FORWARD,
        runtime,
        iteration
    )
}
