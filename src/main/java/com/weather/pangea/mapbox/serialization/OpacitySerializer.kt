package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * An opacity, a number from 0 to 1.
 */
internal object OpacitySerializer : KSerializer<Double> by
Double.serializer().verify({ requireInRange(it, "Opacity", 0.0, 1.0) })
