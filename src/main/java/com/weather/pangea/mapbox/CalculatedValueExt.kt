/*
 * Converts the visual library's calculated doubles and colours into Mapbox style expressions
 * driven by zoom or heatmap density, and parses zoom expressions back into those types. The
 * writers turn a literal into a constant and a linear step list or palette into an interpolate
 * expression whose stop keys are the step values minus one, adding default-valued stops at any end
 * that is not extended. The readers pass every raw element through a caller-supplied valueMapper,
 * add one back to each stop key, and return null for input of the wrong shape. Exceptions raised
 * while parsing are logged through PangeaLogConfig and also turn into null.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.nextFloatDown
import com.weather.pangea.core.nextFloatUp
import com.weather.pangea.mapbox.internal.DoubleInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.ExpressionInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.StringInterpolateExpressionBuilder
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.heatmapDensity
import com.weather.pangea.mapbox.internal.linear
import com.weather.pangea.mapbox.internal.lt
import com.weather.pangea.mapbox.internal.product
import com.weather.pangea.mapbox.internal.switchCase
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.internal.zoom
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.LinearFunction
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.StepListInterpolation
import com.weather.pangea.visual.colorOfRgba

// Smallest integer that a double can represent exactly
private const val MIN_SAFE_DOUBLE = -9_007_199_254_740_991.0

/**
 * A single step extended at both ends is the same value at every zoom, so it becomes a plain
 * literal. Otherwise, for steps at values 3 and 5 with numbers 10 and 20, no extension and a
 * default of 0, the stops are just below 2 → 0, 2 → 10, 4 → 20 and just above 4 → 0. Outside the
 * steps the value therefore falls back to the default rather than holding the end value.
 */
fun CalculatedDouble.toZoomExpression(defaultValue: Double): Expression = when (this) {
    is DoubleLiteral -> value.toLiteral()
    is DoubleStepList -> {
        // Only linear interpolation can be written as a zoom expression, so any other
        // interpolation throws IllegalArgumentException before anything is built.
        require(interpolation == StepListInterpolation.LINEAR) {
            "$interpolation is not supported for zoom based expressions"
        }
        if (steps.size == 1 && minimumExtended && maximumExtended) {
            steps.first().number.toLiteral()
        } else {
            // Stop values are shifted down by one to map onto mapbox zoom levels
            val builder = DoubleInterpolateExpressionBuilder(linear(), zoom())
            // The default stop sits one float below the first shifted key, so the output jumps to
            // the first step's number almost at once instead of fading in across a range.
            if (!minimumExtended) {
                builder.addStop((steps.first().value - 1).nextFloatDown(), defaultValue)
            }
            steps.forEach { step ->
                builder.addStop(step.value - 1, step.number)
            }
            if (!maximumExtended) {
                builder.addStop((steps.last().value - 1).nextFloatUp(), defaultValue)
            }
            builder.build()
        }
    }
    is LinearFunction -> throw IllegalArgumentException("LinearFunction is not a supported type for zoom based expressions")
}

/** [expression] scaled by [scaleFactor] with the zoom level, as [Expression.zoomScale]. */
@JvmName("zoomScaleOf")
fun zoomScale(expression: Expression, scaleFactor: CalculatedDouble): Expression = expression.zoomScale(scaleFactor)

/**
 * Multiplies the receiver by a factor that can itself vary with zoom.
 */
fun Expression.zoomScale(scaleFactor: CalculatedDouble): Expression = when (scaleFactor) {
    is DoubleLiteral -> {
        // A factor of exactly 1.0 returns the receiver unchanged, so no product is wrapped around
        // it.
        if (scaleFactor.value == 1.0)
            this
        else
            product(scaleFactor.value.toLiteral(), this)
    }
    is DoubleStepList -> {
        require(scaleFactor.interpolation == StepListInterpolation.LINEAR) {
            "${scaleFactor.interpolation} is not supported for zoom based expressions"
        }
        if (scaleFactor.steps.size == 1 && scaleFactor.minimumExtended && scaleFactor.maximumExtended) {
            product(scaleFactor.steps.first().number.toLiteral(), this)
        } else {
            // Each stop's output is the receiver multiplied by that step's number. A non-extended
            // end gets a bare, unscaled receiver just past the outermost key, so beyond the steps
            // the expression behaves as if the factor were 1.
            val builder = ExpressionInterpolateExpressionBuilder(linear(), zoom())
            if (!scaleFactor.minimumExtended) {
                builder.addStop((scaleFactor.steps.first().value - 1).nextFloatDown(), this)
            }
            scaleFactor.steps.forEach { step ->
                builder.addStop(step.value - 1, product(step.number.toLiteral(), this))
            }
            if (!scaleFactor.maximumExtended) {
                builder.addStop((scaleFactor.steps.last().value - 1).nextFloatUp(), this)
            }
            builder.build()
        }
    }
    is LinearFunction -> throw IllegalArgumentException("LinearFunction is not a supported type for zoom based expressions")
}

/**
 * Follows the same stop layout as the double version, but outputs colours converted with toMapbox.
 * Here defaultValue is a colour Int used for the padding stops.
 */
fun CalculatedColor.toZoomExpression(defaultValue: Int): Expression = when (this) {
    is ColorLiteral -> value.toMapboxLiteral()
    is Palette -> {
        require(interpolation == StepListInterpolation.LINEAR) {
            "$interpolation is not supported for zoom based expressions"
        }
        if (colors.size == 1 && minimumExtended && maximumExtended) {
            colors.first().color.toMapboxLiteral()
        } else {
            val builder = StringInterpolateExpressionBuilder(linear(), zoom())
            if (!minimumExtended) {
                builder.addStop((colors.first().value - 1).nextFloatDown(), defaultValue.toMapbox())
            }
            colors.forEach { step ->
                builder.addStop(step.value - 1, step.color.toMapbox())
            }
            if (!maximumExtended) {
                builder.addStop((colors.last().value - 1).nextFloatUp(), defaultValue.toMapbox())
            }
            builder.build()
        }
    }
}

/**
 * Accepts either a list such as ["rgba", 255, 128, 0, 0.5] or ["interpolate", ["linear"],
 * ["zoom"], ...], or a string beginning "rgba". valueMapper is applied to each element before it
 * is inspected, so callers can unwrap values held in another form. Any other shape returns null.
 */
fun fromZoomValueToCalculatedColor(
    zoomExpression: Any?,
    valueMapper: (Any?) -> Any? = { it }
): CalculatedColor? {
    return try {
        when (zoomExpression) {
            is List<*> -> {
                val type = valueMapper(zoomExpression.firstOrNull())
                when {
                    type == "rgba" -> ColorLiteral(zoomExpression.toColor(valueMapper))
                    type == "interpolate" -> convertToPalette(valueMapper, zoomExpression)
                    else -> null
                }
            }
            is String -> {
                when {
                    zoomExpression.startsWith("rgba") -> {
                        ColorLiteral(zoomExpression.toColor())
                    }
                    else -> null
                }
            }
            else -> null
        }
    } catch (e: Exception) {
        // Failed casts, missing indices and unparsable numbers all land here. The error is logged
        // only when the configured minimum severity admits Error, and null is still returned.
        val severity = Severity.Error
        if (PangeaLogConfig.minSeverity <= severity) {
            val tag = "${PangeaLogConfig.tag}: MapboxStyle"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, "Unable to parse color expression", tag, e)
            }
        }
        null
    }
}

/**
 * Uses getOrNull, so a list too short to hold the "linear" and "zoom" markers returns null instead
 * of throwing.
 */
private fun convertToPalette(
    valueMapper: (Any?) -> Any?,
    zoomExpression: List<*>
): Palette? {
    val linearFunc = valueMapper(zoomExpression.getOrNull(1))
    val isLinear = linearFunc is List<*> && linearFunc.size == 1 && valueMapper(linearFunc.first()) == "linear"
    val zoom = valueMapper(zoomExpression.getOrNull(2))
    val isZoom = zoom is List<*> && zoom.size == 1 && valueMapper(zoom.first()) == "zoom"
    if (isLinear && isZoom) {
        return calculatePalette(zoomExpression, valueMapper)
    }
    return null
}

private fun calculatePalette(zoomExpression: List<*>, valueMapper: (Any?) -> Any?): Palette? {
    val colorSteps = mutableListOf<ColorStep>()
    // Stops are read in pairs (i, i + 1) from index 3. Stopping before lastIndex keeps i + 1 in
    // range, so a trailing unpaired element is ignored. A list of size 7 reads pairs at 3 and 5.
    for (i in 3 until zoomExpression.lastIndex step 2) {
        // A non-numeric key throws ClassCastException here, which the caller catches.
        val number = valueMapper(zoomExpression[i]) as Number
        when (val rgba = valueMapper(zoomExpression[i + 1])) {
            is List<*> -> {
                // Outputs that are neither an rgba list nor an rgba string are skipped without
                // error.
                if (valueMapper(rgba.firstOrNull()) == "rgba") {
                    // Adding one undoes the shift applied when writing, so a stop at zoom 2
                    // becomes step value 3.
                    colorSteps.add(ColorStep(number.toDouble() + 1, rgba.toColor(valueMapper)))
                }
            }
            is String -> {
                if (rgba.startsWith("rgba")) {
                    colorSteps.add(ColorStep(number.toDouble() + 1, rgba.toColor()))
                }
            }
        }
    }
    return if (colorSteps.isNotEmpty()) {
        // Parsed palettes are never extended, so values outside the recovered steps use the
        // caller's default when the palette is written out again.
        Palette(colorSteps, minimumExtended = false, maximumExtended = false)
    } else {
        null
    }
}

/**
 * Reads elements 1 to 4 as red, green, blue and alpha. For ["rgba", 255.0, 128.0, 0.0, 0.5], the
 * channels become 255, 128 and 0 after truncation to Int, while alpha stays the double 0.5.
 */
private fun List<*>.toColor(valueMapper: (Any?) -> Any?): Int {
    val r = valueMapper(this[1]) as Number
    val g = valueMapper(this[2]) as Number
    val b = valueMapper(this[3]) as Number
    val a = valueMapper(this[4]) as Number
    return colorOfRgba(
        r.toInt(),
        g.toInt(),
        b.toInt(),
        a.toDouble()
    )
}

/**
 * Does not go through valueMapper. "rgba(255, 128, 0, 0.5)" splits into 255.0, 128.0, 0.0 and 0.5.
 * A string with fewer than four parts throws an index error, which the caller catches.
 */
private fun String.toColor(): Int {
    val values = removePrefix("rgba(")
        .removeSuffix(")")
        .split(",")
        .map { it.trim().toDouble() }
    return colorOfRgba(values[0].toInt(), values[1].toInt(), values[2].toInt(), values[3])
}

fun fromZoomValueToCalculatedDouble(
    zoomExpression: Any?,
    valueMapper: (Any?) -> Any? = { it }
): CalculatedDouble? {
    return try {
        when {
            // The size of at least 5 guarantees indices 1 and 2 exist for the unchecked indexing
            // in convertToSTepList. A bare number is accepted only when it is a Double, so an Int
            // input returns null.
            zoomExpression is List<*> && zoomExpression.size >= 5 && valueMapper(zoomExpression.first()) == "interpolate" -> {
                convertToSTepList(valueMapper, zoomExpression)
            }
            zoomExpression is Double -> DoubleLiteral(zoomExpression)
            else -> null
        }
    } catch (e: Exception) {
        val severity = Severity.Error
        if (PangeaLogConfig.minSeverity <= severity) {
            val tag = "${PangeaLogConfig.tag}: MapboxStyle"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, "Unable to parse double expression", tag, e)
            }
        }
        null
    }
}

private fun convertToSTepList(
    valueMapper: (Any?) -> Any?,
    zoomExpression: List<*>
): DoubleStepList? {
    val linearFunc = valueMapper(zoomExpression[1])
    val isLinear = linearFunc is List<*> && linearFunc.size == 1 && valueMapper(linearFunc.first()) == "linear"
    val zoom = valueMapper(zoomExpression[2])
    val isZoom = zoom is List<*> && zoom.size == 1 && valueMapper(zoom.first()) == "zoom"
    if (isLinear && isZoom) {
        return calculateDoubleStepList(zoomExpression, valueMapper)
    }
    return null
}

private fun calculateDoubleStepList(
    zoomExpression: List<*>,
    valueMapper: (Any?) -> Any?
): DoubleStepList? {
    val steps = mutableListOf<DoubleStep>()
    // Same pairing as in calculatePalette, but a pair is kept only when both the level and the
    // value are Double. Integer-typed entries are silently dropped.
    for (i in 3 until zoomExpression.lastIndex step 2) {
        val level = valueMapper(zoomExpression[i])
        val value = valueMapper(zoomExpression[i + 1])
        if (level is Double && value is Double) {
            steps.add(DoubleStep(level + 1, value))
        }
    }
    return if (steps.isNotEmpty()) {
        DoubleStepList(steps, false, false)
    } else {
        null
    }
}

/**
 * Stop keys here are raw density values, with no minus-one shift.
 */
fun CalculatedColor.toHeatmapDensityExpression(defaultValue: Int): Expression = when (this) {
    is ColorLiteral -> value.toMapboxLiteral()
    is Palette -> {
        if (interpolation == StepListInterpolation.LINEAR) {
            if (colors.size == 1 && minimumExtended && maximumExtended) {
                colors.first().color.toMapboxLiteral()
            } else {
                val builder = StringInterpolateExpressionBuilder(linear(), heatmapDensity())
                // Opens every interpolation with a stop at MIN_SAFE_DOUBLE carrying the default
                // colour, ahead of any step stops.
                builder.addStop(MIN_SAFE_DOUBLE, defaultValue.toMapbox())
                if (!minimumExtended) {
                    builder.addStop(colors.first().value.nextFloatDown(), defaultValue.toMapbox())
                }
                colors.forEach { step ->
                    builder.addStop(step.value, step.color.toMapbox())
                }
                if (!maximumExtended) {
                    builder.addStop(colors.last().value.nextFloatUp(), defaultValue.toMapbox())
                }
                builder.build()
            }
        } else {
            // Non-linear palettes become a switchCase. For colours red at 0.2, green at 0.5 and
            // blue at 0.8 with no extension, the conditions are: below 0.2 gives the default,
            // below 0.5 gives red, below 0.8 gives green, exactly 0.8 gives blue, and anything
            // else gives the default. A density of 0.6 is therefore green and 0.9 is the default.
            // Each "below" bound only works because the earlier, lower bands are listed first.
            val conditions = buildList<Pair<Expression, Expression>> {
                add(eq(heatmapDensity(), MIN_SAFE_DOUBLE.toLiteral()) to defaultValue.toMapboxLiteral())
                if (!minimumExtended) {
                    add(lt(heatmapDensity(), colors.first().value.toLiteral()) to defaultValue.toMapboxLiteral())
                }
                // Each colour covers densities from its own value up to, but not including, the
                // next colour's value.
                for (i in 0 until colors.lastIndex) {
                    val current = colors[i]
                    val next = colors[i + 1]
                    add(lt(heatmapDensity(), next.value.toLiteral()) to current.color.toMapboxLiteral())
                }
                if (!maximumExtended) {
                    add(eq(heatmapDensity(), colors.last().value.toLiteral()) to colors.last().color.toMapboxLiteral())
                }
            }
            // With maximumExtended, densities at or above the last value fall through to the last
            // colour; otherwise they fall through to the default.
            switchCase(
                conditions,
                (if (maximumExtended) colors.last().color else defaultValue).toMapboxLiteral()
            )
        }
    }
}

private fun Int.toMapboxLiteral(): Expression {
    return toMapbox().toLiteral()
}
