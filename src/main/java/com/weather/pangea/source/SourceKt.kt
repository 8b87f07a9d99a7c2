@file:JvmName("SourceKt")

package com.weather.pangea.source

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import kotlin.time.Instant

/**
 * Returns Start element of data time.
 */
internal val DataTime.start: Instant
    get() =
        when (this) {
            is DataTimeInstant -> instant
            is DataTimeRange -> range.start
        }

/**
 * Returns End element of data time.
 */
internal val DataTime.end: Instant
    get() =
        when (this) {
            is DataTimeInstant -> instant
            is DataTimeRange -> range.endInclusive
        }
