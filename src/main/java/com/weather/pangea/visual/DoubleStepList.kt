/*
 * Maps a double input to a number using steps sorted by value. An exact match returns that step's
 * number; an input between two steps returns the lower step's number or a linear blend of both,
 * depending on the interpolation setting. An input below the first step or above the last returns
 * the end step's number when the matching extension flag is set, and null when it is not. Steps
 * are checked and sorted once in init, so resolve can binary search them.
 */
package com.weather.pangea.visual

class DoubleStepList(
    steps: List<DoubleStep>,
    val minimumExtended: Boolean = true,
    val maximumExtended: Boolean = true,
    val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
) : CalculatedDouble {

    val steps: List<DoubleStep>

    /**
     * Duplicate values would make the binary search ambiguous and would give interpolateLinear a
     * zero-width interval.
     */
    init {
        require(steps.isNotEmpty()) { "Must have at least one step" }
        require(steps.distinctBy { it.value }.size == steps.size) { "Step values should be unique. Current steps: $steps" }
        this.steps = steps.sortedBy { it.value }
    }

    constructor(steps: List<DoubleStep>, options: StepListOptions) : this(
        steps, options.minimumExtended, options.maximumExtended, options.interpolation
    )

    override fun resolve(input: Double): Double? {
        val searchIndex = steps.binarySearchBy(input) { it.value }
        if (searchIndex >= 0) return steps[searchIndex].number
        // Index of the step just below the input, derived from the insertion point
        val index = -(searchIndex + 1) - 1
        when {
            // Exact matches have already returned, so index < 0 means the input is below the first
            // step and index >= size - 1 means it is above the last. A single-step list always
            // ends in one of these two cases, so interpolation always has two neighbours.
            index < 0 -> if (minimumExtended) return steps.first().number else return null
            index >= steps.size - 1 -> if (maximumExtended) return steps.last().number else return null
        }
        return when (interpolation) {
            StepListInterpolation.NONE -> interpolateNone(index)
            StepListInterpolation.LINEAR -> interpolateLinear(index, input)
        }
    }

    private fun interpolateNone(lowerIndex: Int): Double = steps[lowerIndex].number

    private fun interpolateLinear(lowerIndex: Int, input: Double): Double {
        val lowerStep = steps[lowerIndex]
        val upperStep = steps[lowerIndex + 1]
        // The input lies strictly between the two step values, so the fraction is between 0 and 1;
        // steps at 10 and 20 with input 15 give 0.5.
        val fraction = (input - lowerStep.value) / (upperStep.value - lowerStep.value)
        return interpolateDouble(lowerStep.number, upperStep.number, fraction)
    }

    /**
     * Builds a new instance, so init checks and sorts the steps again.
     */
    fun copy(
        steps: List<DoubleStep> = this.steps,
        minimumExtended: Boolean = this.minimumExtended,
        maximumExtended: Boolean = this.maximumExtended,
        interpolation: StepListInterpolation = this.interpolation,
    ): DoubleStepList = DoubleStepList(steps, minimumExtended, maximumExtended, interpolation)

    /**
     * The stored steps are already sorted, so lists given in a different order compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DoubleStepList
        if (steps != other.steps) return false
        if (minimumExtended != other.minimumExtended) return false
        if (maximumExtended != other.maximumExtended) return false
        return interpolation == other.interpolation
    }

    override fun hashCode(): Int {
        var result = steps.hashCode()
        result = result * 31 + minimumExtended.hashCode()
        result = result * 31 + maximumExtended.hashCode()
        result = result * 31 + interpolation.hashCode()
        return result
    }

    override fun toString(): String =
        "DoubleStepList(steps=$steps, minimumColorExtended=$minimumExtended, maximumColorExtended=$maximumExtended, " +
            "interpolation=$interpolation)"
}
