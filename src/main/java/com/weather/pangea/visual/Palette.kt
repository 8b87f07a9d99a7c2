/*
 * Turns a numeric input into a color Int using steps sorted by value. Inputs and step values are
 * both multiplied by ten to the power of precision and floored, so matching happens on that grid.
 * An exact hit returns that step's color, inputs past either end return the end color or null per
 * the extension flags, and inputs in between take the lower color or a linear blend. The floored
 * steps are built once, lazily, and reused by every resolve call.
 */
package com.weather.pangea.visual

import kotlin.math.floor
import kotlin.math.pow

class Palette(
    colors: List<ColorStep>, val minimumExtended: Boolean = true,
    val maximumExtended: Boolean = true,
    val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
    val precision: Int = 0
) : CalculatedColor {
    constructor(
        colors: List<ColorStep>,
        minimumExtended: Boolean,
        maximumExtended: Boolean,
        interpolation: StepListInterpolation
    ) : this(colors, minimumExtended, maximumExtended, interpolation, 0)

    constructor(
        colors: List<ColorStep>,
        options: StepListOptions
    ) : this(
        colors = colors,
        minimumExtended = options.minimumExtended,
        maximumExtended = options.maximumExtended,
        interpolation = options.interpolation,
        precision = options.precision
    )

    /**
     * Precision 2 gives 100.0, so input 3.456 floors to 345.0.
     */
    private val valueMultiplier = 10.0.pow(precision.toDouble())
    /**
     * Lazy because colors is declared below and would still be unset if read eagerly here.
     */
    private val preciseColors: List<ColorStep> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        this.colors.map { it.copy(value = floor(it.value * valueMultiplier)) }
    }

    init {
        // Non-empty lets resolve use first() and last() unchecked; uniqueness is checked on raw,
        // unfloored values.
        require(colors.isNotEmpty()) { "Must have at least one step" }
        require(colors.mapTo(HashSet(), ColorStep::value).size == colors.size) {
            "Color values should be unique. Current colors: $colors"
        }
    }

    /**
     * Sorted so the binary search in resolve works; equals and copy use this order.
     */
    val colors = colors.sortedBy { it.value }

    override fun resolve(input: Double): Int? {
        // NaN returns null even when both ends are extended.
        if (input.isNaN()) return null

        val preciseValue = floor(input * valueMultiplier)
        val preciseColors = preciseColors
        // With floored steps 0, 10, 20, input 15 is not found and returns -3, so lowerIndex below
        // is 1.
        val index = preciseColors.binarySearchBy(preciseValue) { it.value }
        if (index >= 0) {
            return preciseColors[index].color
        }
        // Step just below the insertion point of the value
        val lowerIndex = -(index + 1) - 1

        if (lowerIndex < 0) {
            return if (minimumExtended) {
                preciseColors.first().color
            } else {
                null
            }
        }

        // Input 25 gives lowerIndex 2, equal to size - 1, so there is no upper step to interpolate
        // with.
        if (lowerIndex >= (colors.size - 1)) {
            return if (maximumExtended) {
                preciseColors.last().color
            } else {
                null
            }
        }

        return when (interpolation) {
            StepListInterpolation.NONE -> interpolateNone(lowerIndex)
            StepListInterpolation.LINEAR -> interpolateLinear(lowerIndex, preciseValue)
        }
    }

    private fun interpolateNone(
        lowerIndex: Int
    ): Int {
        return preciseColors[lowerIndex].color
    }

    private fun interpolateLinear(
        lowerIndex: Int,
        input: Double
    ): Int {
        val lower = preciseColors[lowerIndex]
        val upper = preciseColors[lowerIndex + 1]
        // The input lies strictly between the two floored values, so the divisor is positive; 15
        // between 10 and 20 gives 0.5.
        val ratio = (input - lower.value) / (upper.value - lower.value)

        return interpolateColor(lower.color, upper.color, ratio).toInt()
    }

    fun copy(
        colors: List<ColorStep> = this.colors,
        minimumExtended: Boolean = this.minimumExtended,
        maximumExtended: Boolean = this.maximumExtended,
        interpolation: StepListInterpolation = this.interpolation,
        precision: Int = this.precision
    ) = Palette(
        colors,
        minimumExtended,
        maximumExtended,
        interpolation,
        precision
    )

    /**
     * Palettes built from the same steps in any order are equal, since colors is sorted.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Palette

        if (colors != other.colors) return false
        if (minimumExtended != other.minimumExtended) return false
        if (maximumExtended != other.maximumExtended) return false
        if (interpolation != other.interpolation) return false
        if (precision != other.precision) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + minimumExtended.hashCode()
        result = 31 * result + maximumExtended.hashCode()
        result = 31 * result + interpolation.hashCode()
        result = 31 * result + precision
        return result
    }

    override fun toString(): String {
        return "Palette(colors=$colors, " +
                "minimumColorExtended=$minimumExtended, " +
                "maximumColorExtended=$maximumExtended, " +
                "interpolation=$interpolation), " +
                "precision=$precision"
    }
}
