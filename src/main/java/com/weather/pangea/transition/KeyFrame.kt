package com.weather.pangea.transition

import com.weather.pangea.time.TimeSpan

/**
 * KeyFrame data class
 *
 * A keyframe is meant to encode to important data points in an transitional animation.
 * In the context of these classes, a transition change will occur over time, given a span of time
 * to complete that transition change. A key frame would necessarily encompass the start and end points
 * of that time span.
 *
 * Attributes:
 *
 * @param span A span of time from the start of the transition change to the end time.
 * @property value The value reached at the end of the span.
 * @property easing Easing function applied to the progress within the span.
 *
 */
data class KeyFrame<ValueT>(
    val span: TimeSpan,
    val value: ValueT,
    val easing: (Double) -> Double
)
{
    /**
     * The default easing is the identity, so progress within the span stays linear.
     */
    constructor(span: TimeSpan, value: ValueT) : this(span, value, { it })

    init
    {
        // Spans are summed in whole milliseconds into the transition duration, so infinite or
        // negative spans are rejected.
        require(span.isFinite() && !span.isNegative())
        { "span, $span, must be a finite non negative span." }
    }
}
