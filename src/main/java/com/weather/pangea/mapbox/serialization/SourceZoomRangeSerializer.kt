package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer

private const val MIN_ZOOM_LEVEL_VALUE = 0.0
private const val MAX_ZOOM_LEVEL_VALUE = Double.MAX_VALUE

/**
 * Serializer for [DoubleRange], ensuring the range is not empty and contains only non-negative values.
 */
object SourceZoomRangeSerializer : KSerializer<DoubleRange> by NumberRangeSerializer
    .verify({
        // Checked before the bounds, so an empty range fails with this message rather than a bound
        // error.
        require(!it.isEmpty()) { "Range must not be empty" }
        requireInRange(it.first, "Range start", MIN_ZOOM_LEVEL_VALUE, MAX_ZOOM_LEVEL_VALUE)
        requireInRange(it.last, "Range end", MIN_ZOOM_LEVEL_VALUE, MAX_ZOOM_LEVEL_VALUE)
    })
