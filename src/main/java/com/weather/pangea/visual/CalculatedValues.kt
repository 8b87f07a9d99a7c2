package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange

/**
 * A style value that depends on an input such as the zoom level or a data value; [resolve] gives
 * null where the value is not defined.
 */
sealed interface CalculatedDouble {
    fun resolve(input: Double): Double?
}

interface CalculatedInt {
    fun resolve(input: Double): Int?
}

/**
 * A color, as an ARGB [Color] int, calculated from an input.
 */
sealed interface CalculatedColor {
    fun resolve(input: Double): Int?
}

interface CalculatedDoubleRange {
    fun resolve(input: Double): DoubleRange?
}

/**
 * The same [value] for every input.
 */
data class DoubleLiteral(val value: Double) : CalculatedDouble {
    override fun resolve(input: Double): Double = value

    companion object {
        @JvmField
        val ZERO = DoubleLiteral(0.0)

        @JvmField
        val ONE = DoubleLiteral(1.0)
    }
}

data class IntLiteral(val value: Int) : CalculatedInt {
    override fun resolve(input: Double): Int = value

    companion object {
        @JvmField
        val ZERO = IntLiteral(0)
    }
}

data class ColorLiteral(val color: Int) : CalculatedColor {
    val value: Int get() = color

    override fun resolve(input: Double): Int = color
}

data class DoubleRangeLiteral(val value: DoubleRange) : CalculatedDoubleRange {
    override fun resolve(input: Double): DoubleRange = value

    companion object {
        @JvmField
        val ZERO = DoubleRangeLiteral(DoubleRange(0.0, 0.0))
    }
}

/**
 * The input times [slope] plus [offset].
 */
data class LinearFunction(val slope: Double, val offset: Double) : CalculatedDouble {
    override fun resolve(input: Double): Double = input * slope + offset

    companion object {
        @JvmField
        val IDENTITY = LinearFunction(1.0, 0.0)
    }
}

/**
 * Steps of a step list: at input [value] the result is [number] (or [color], [palette]).
 */
data class DoubleStep(val value: Double, val number: Double)

data class IntStep(val value: Double, val number: Int)

data class ColorStep(val value: Double, val color: Int)

data class PaletteStep(val value: Double, val palette: Palette)

/**
 * How a step list fills the inputs between its steps: with the lower step ([NONE]) or a linear
 * blend of its two neighbours ([LINEAR]).
 */
enum class StepListInterpolation {
    NONE,
    LINEAR,
}
