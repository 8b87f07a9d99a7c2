/*
 * Serializes a DoubleRange of zoom levels through NumberRangeSerializer, rejecting empty ranges
 * and checking that both ends lie within 0.0 to 25.0.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer

internal object ZoomRangeSerializer : KSerializer<DoubleRange> by NumberRangeSerializer.verify({
    require(it.isEmpty().not()) {
        "ZoomRange must not be empty"
    }
    requireInRange(it.first, "ZoomRange start", 0.0, 25.0)
    requireInRange(it.last, "ZoomRange end", 0.0, 25.0)
})
