/*
 * Maps a Double input to an Int through steps kept sorted by value. A value that matches a step
 * exactly returns that step's number. An input between two steps returns either the lower step's
 * number or a linear blend of the two. An input outside the range takes the nearest end step or
 * yields null, depending on the extension flags.
 */
package com.weather.pangea.visual

class IntStepList(
    steps: List<IntStep>,
    val minimumExtended: Boolean = true,
    val maximumExtended: Boolean = true,
    val interpolation: StepListInterpolation = StepListInterpolation.LINEAR
) : CalculatedInt {
    val steps: List<IntStep>

    init {
        require(steps.isNotEmpty()) { "Must have at least one step" }
        // Unique values keep the binary search unambiguous and ensure that interpolateLinear never
        // divides by a zero gap.
        require(steps.distinctBy { it.value }.size == steps.size) { "Step values should be unique. Current steps: $steps" }

        // binarySearch in resolve needs this ascending order. It also means lists given in
        // different orders compare equal.
        this.steps = steps.sortedBy { it.value }
    }

    constructor(steps: List<IntStep>, options: StepListOptions) : this(
        steps,
        options.minimumExtended,
        options.maximumExtended,
        options.interpolation
    )

    override fun resolve(input: Double): Int? {
        val result = steps.binarySearch { it.value.compareTo(input) }

        return if (result >= 0) {
            steps[result].number
        } else {
            // A miss returns minus the insertion point minus one. For values [0, 10, 20] and input
            // 15, the result is -3, giving insertion point 2 and lowerIndex 1.
            val insertionPoint = -(result + 1)
            val lowerIndex = insertionPoint - 1

            when {
                lowerIndex < 0 -> if (minimumExtended) steps.first().number else null
                // The insertion point is at most steps.size, so this case only catches inputs
                // above the last value.
                lowerIndex >= steps.size - 1 -> if (maximumExtended) steps.last().number else null
                else -> when (interpolation) {
                    StepListInterpolation.NONE -> interpolateNone(lowerIndex)
                    StepListInterpolation.LINEAR -> interpolateLinear(lowerIndex, input)
                }
            }
        }
    }

    private fun interpolateNone(lowerIndex: Int) = steps[lowerIndex].number

    private fun interpolateLinear(lowerIndex: Int, input: Double): Int {
        val lowerStep = steps[lowerIndex]
        val upperStep = steps[lowerIndex + 1]

        // Gives the input's fraction of the way between the two steps. For steps at 10 and 20, an
        // input of 15 gives 0.5.
        val delta = (input - lowerStep.value) / (upperStep.value - lowerStep.value)
        return interpolateInt(lowerStep.number, upperStep.number, delta)
    }

    /**
     * Builds the copy through the primary constructor, so the new steps are validated and sorted
     * again.
     */
    fun copy(
        steps: List<IntStep> = this.steps,
        minimumExtended: Boolean = this.minimumExtended,
        maximumExtended: Boolean = this.maximumExtended,
        interpolation: StepListInterpolation = this.interpolation
    ) = IntStepList(steps, minimumExtended, maximumExtended, interpolation)

    /**
     * Compares the sorted steps, so equality does not depend on the order the steps were supplied
     * in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as IntStepList

        if (steps != other.steps) return false
        if (minimumExtended != other.minimumExtended) return false
        if (maximumExtended != other.maximumExtended) return false
        return interpolation == other.interpolation
    }

    override fun hashCode(): Int {
        var result = steps.hashCode()
        result = 31 * result + minimumExtended.hashCode()
        result = 31 * result + maximumExtended.hashCode()
        result = 31 * result + interpolation.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntStepList(steps=$steps, minimumColorExtended=$minimumExtended, " +
            "maximumColorExtended=$maximumExtended, interpolation=$interpolation)"
    }
}
