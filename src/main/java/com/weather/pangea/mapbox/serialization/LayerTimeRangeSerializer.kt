/*
 * Delegates to TimeRangeSerializer and adds a check through verify that rejects an empty time
 * range with IllegalArgumentException.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import kotlinx.serialization.KSerializer
import kotlin.time.Instant

internal object LayerTimeRangeSerializer : KSerializer<ComparableRange<Instant>> by TimeRangeSerializer.verify({
    require(!it.isEmpty()) { "TimeRange must not be empty" }
})
