package com.weather.pangea.visual

/**
 * By default both ends are extended and interpolation is LINEAR, so values past the first or last
 * item are still covered.
 */
class StepListOptions {

    var interpolation: StepListInterpolation = StepListInterpolation.LINEAR

    /**
     * If true, then we treat the first item as if it extends to minus infinity.
     */
    var minimumExtended: Boolean = true

    /**
     * If true, then we treat the last item as if it extends to infinity.
     */
    var maximumExtended: Boolean = true

    /**
     * Defaults to zero and is stored as given. Negative values are not rejected here.
     */
    var precision: Int = 0

    fun withInterpolation(interpolation: StepListInterpolation): StepListOptions = apply { this.interpolation = interpolation }
    fun withMinimumExtended(minimumExtended: Boolean): StepListOptions = apply { this.minimumExtended = minimumExtended }
    fun withMaximumExtended(maximumExtended: Boolean): StepListOptions = apply { this.maximumExtended = maximumExtended }
    fun withPrecision(precision: Int): StepListOptions = apply { this.precision = precision }
}
