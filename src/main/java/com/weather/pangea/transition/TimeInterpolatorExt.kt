package com.weather.pangea.transition

import android.animation.TimeInterpolator

/**
 * Convert an Android TimeInterpolator to an easing function
 */
val TimeInterpolator.easing: (Double) -> Double
    get() = { f: Double -> this.getInterpolation(f.toFloat()).toDouble() }
