package com.weather.pangea.mapbox.internal

import android.graphics.Color
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition

/**
 * Collects the stops of an interpolate expression over [input] with [interpolation]. Stops must
 * be added in ascending order of their levels.
 */
internal abstract class InterpolateExpressionBuilder<T>(
  private val interpolation: Expression,
  private val input: Expression,
) {
  private val stops = mutableListOf<Expression>()

  protected abstract fun T.toExpression(): Expression

  fun addStop(level: Double, value: T) {
    stops += level.toLiteral()
    stops += value.toExpression()
  }

  fun build(): Expression = Expression.interpolate(interpolation, input, *stops.toTypedArray())
}

internal class DoubleInterpolateExpressionBuilder(interpolation: Expression, input: Expression) :
  InterpolateExpressionBuilder<Double>(interpolation, input) {
  override fun Double.toExpression() = toLiteral()
}

internal class StringInterpolateExpressionBuilder(interpolation: Expression, input: Expression) :
  InterpolateExpressionBuilder<String>(interpolation, input) {
  override fun String.toExpression() = toLiteral()
}

internal class ExpressionInterpolateExpressionBuilder(interpolation: Expression, input: Expression) :
  InterpolateExpressionBuilder<Expression>(interpolation, input) {
  override fun Expression.toExpression() = this
}

internal fun toLiteral(value: Double): Expression = value.toLiteral()

internal fun toLiteral(value: String): Expression = value.toLiteral()

internal fun Expression.product(other: Expression): Expression = product(this, other)

/** A transition that takes [duration] and starts after [delay], both in milliseconds. */
internal fun MapboxTransition(duration: Long, delay: Long): StyleTransition =
  StyleTransition.Builder().duration(duration).delay(delay).build()

/** This ARGB color as a style color string, such as "rgba(255, 0, 0, 0.5)". */
internal fun Int.toMapbox(): String =
  "rgba(${Color.red(this)}, ${Color.green(this)}, ${Color.blue(this)}, ${Color.alpha(this) / 255.0})"
