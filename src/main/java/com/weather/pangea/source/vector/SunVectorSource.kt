/*
 * Converts a data time into a map key that holds its instant or range, plus runtime and iteration.
 */
package com.weather.pangea.source.vector

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange

fun DataTime.toKey() = TimeMapKey(
    when (val time = this) {
        is DataTimeInstant -> time.instant
        is DataTimeRange -> time.range
    }, runtime, iteration
)
