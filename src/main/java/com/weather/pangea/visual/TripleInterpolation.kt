/*
 * Combines three interpolation functions into one function over Triples. Each component is
 * interpolated on its own by its matching function, and all three use the same ratio.
 */
package com.weather.pangea.visual

import kotlin.Triple

class TripleInterpolation<ValueT1, ValueT2, ValueT3>(

    private val firstInterpolation: (ValueT1, ValueT1, Double) -> ValueT1,
    private val secondInterpolation: (ValueT2, ValueT2, Double) -> ValueT2,
    private val thirdInterpolation: (ValueT3, ValueT3, Double) -> ValueT3

) : (Triple<ValueT1, ValueT2, ValueT3>, Triple<ValueT1, ValueT2, ValueT3>, Double) -> Triple<ValueT1, ValueT2, ValueT3> {

    /**
     * With linear component functions, start (0, 10, 100) and end (10, 20, 200) at ratio 0.5 give
     * (5, 15, 150).
     */
    override fun invoke(start: Triple<ValueT1, ValueT2, ValueT3>, end: Triple<ValueT1, ValueT2, ValueT3>, ratio: Double) =
        Triple(
            firstInterpolation(start.first, end.first, ratio),
            secondInterpolation(start.second, end.second, ratio),
            thirdInterpolation(start.third, end.third, ratio)
        )
}
