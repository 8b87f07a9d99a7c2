package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import kotlinx.serialization.Serializable

/**
 * Generic surrogate type for [CalculatedDouble]. Allows us to have a polymorphic serialization
 * with a sealed class and a custom serializer.
 */
@Serializable
sealed class CalculatedDoubleSurrogate {
    /**
     * Maps the decoded surrogate back to its public CalculatedDouble form.
     */
    internal abstract fun toCalculatedDouble(): CalculatedDouble
}
