package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer

internal object ZoomRangeSerializer : KSerializer<DoubleRange> by verify(NumberRangeSerializer, {
    /**
     * An empty range is rejected before its ends are checked. Both ends must then lie within 0.0
     * and 25.0.
     */
    require(it.isEmpty().not()) {
        "ZoomRange must not be empty"
    }
    it.first.requireInRange("ZoomRange start", 0.0, 25.0)
    it.last.requireInRange("ZoomRange end", 0.0, 25.0)
})
