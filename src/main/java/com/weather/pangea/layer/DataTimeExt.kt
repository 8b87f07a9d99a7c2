package com.weather.pangea.layer

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange

import kotlin.time.Instant

/**
 * A human-readable representation of this [DataTime] for logging.
 */
val DataTime.logText: String
    get() = when (this) {
        is DataTimeInstant -> instant.toString()
        is DataTimeRange -> "[${range.start} - ${range.endInclusive}]"
    }

/**
 * The earliest [Instant] this [DataTime] represents.
 */
val DataTime.earliestTime: Instant
    get() = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range.start
    }

/**
 * The latest [Instant] this [DataTime] represents.
 */
val DataTime.lastestTime: Instant
    get() = when (this) {
        is DataTimeInstant -> instant
        is DataTimeRange -> range.endInclusive
    }
