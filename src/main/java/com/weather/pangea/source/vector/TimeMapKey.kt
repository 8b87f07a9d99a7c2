package com.weather.pangea.source.vector

import kotlin.time.Instant

/**
 * Key identifying a data time by its time, runtime and iteration.
 *
 * @param time For a [DataTimeInstant], this will be an [Instant]; for a [DataTimeRange], its range.
 * @param runtime The runtime, if any, for the data time.
 * @param iteration The iteration, if any, for the data time.
 */
data class TimeMapKey(
    internal val time: Any,
    internal val runtime: Instant?,
    internal val iteration: Int?
)
