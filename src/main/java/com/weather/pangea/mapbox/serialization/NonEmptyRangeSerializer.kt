package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer

/** Serializes a [DoubleRange] that must not be empty. */
internal object NonEmptyRangeSerializer : KSerializer<DoubleRange> by
NumberRangeSerializer.verify({
    /**
     * An empty range fails here with an IllegalArgumentException from require.
     */
    require(!it.isEmpty()) { "Range must not be empty" }
})
