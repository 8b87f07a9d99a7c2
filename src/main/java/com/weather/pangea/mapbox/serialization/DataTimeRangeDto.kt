package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * DTO of [DataTimeRange].
 *
 * @param range the [ComparableRange] of [Instant]s, specifying the period in which this [DataTime] is valid.
 * @param validity an instance of the [Validity]
 */
@Serializable
internal class DataTimeRangeDto(
    @Serializable(with = TimeRangeSerializer::class)
    private val range: ComparableRange<Instant>,
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    @Serializable(with = InstantSerializer::class)
    private val runtime: Instant? = null,
    private val iteration: Int? = null
) : DataTimeDto() {
    /**
     * Converts to the domain type, keeping the range as decoded. A missing or null validity falls
     * back to Validity.INFINITE_FORWARD, while runtime and iteration pass through unchanged and
     * may stay null.
     */
    internal override fun toDataTime(): DataTime = DataTimeRange(
        range,
        validity.value?.toValidity() ?: Validity.INFINITE_FORWARD,
        runtime,
        iteration
    )
}
