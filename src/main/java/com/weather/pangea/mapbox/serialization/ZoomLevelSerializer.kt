/*
 * Serializes a Double zoom level, checking through requireInRange that it lies within 0.0 to 25.0.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

internal object ZoomLevelSerializer : KSerializer<Double> by Double.serializer().verify({
    requireInRange(it, "zoomLevel", 0.0, 25.0)
})
