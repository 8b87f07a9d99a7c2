package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDoubleRange
import kotlinx.serialization.Serializable

/**
 * Generic surrogate type for [CalculatedDoubleRange]. Allows us to have a polymorphic serialization
 * with a sealed class and a custom serializer.
 */
@Serializable
internal sealed class CalculatedDoubleRangeSurrogate {
    /**
     * Converts the decoded surrogate back into the public range type once deserialization
     * finishes.
     */
    internal abstract fun toCalculatedDoubleRange(): CalculatedDoubleRange
}
