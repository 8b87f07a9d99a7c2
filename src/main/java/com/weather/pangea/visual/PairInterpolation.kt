/*
 * Builds a Pair interpolator from two component interpolators, running each on its matching
 * elements with one shared ratio; because it implements the function type, it fits wherever such a
 * three-argument lambda is expected.
 */
package com.weather.pangea.visual

class PairInterpolation<ValueT1, ValueT2>(
    private val firstInterpolation: (ValueT1, ValueT1, Double) -> ValueT1,
    private val secondInterpolation: (ValueT2, ValueT2, Double) -> ValueT2
) : (Pair<ValueT1, ValueT2>, Pair<ValueT1, ValueT2>, Double) -> Pair<ValueT1, ValueT2> {
    override fun invoke(
        start: Pair<ValueT1, ValueT2>,
        end: Pair<ValueT1, ValueT2>,
        ratio: Double
    ): Pair<ValueT1, ValueT2> {
        return firstInterpolation(start.first, end.first, ratio) to
                secondInterpolation(start.second, end.second, ratio)
    }
}
