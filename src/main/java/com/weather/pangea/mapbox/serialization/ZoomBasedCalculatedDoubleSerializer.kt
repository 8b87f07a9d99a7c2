/*
 * Serializes CalculatedDouble through CalculatedDoubleSerializer but rejects any LinearFunction
 * value, while other calculated forms still pass.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.KSerializer

internal object ZoomBasedCalculatedDoubleSerializer : KSerializer<CalculatedDouble> by
CalculatedDoubleSerializer.verify({
    require(it !is LinearFunction) {
        "Linear Function isn't allowed"
    }
})
