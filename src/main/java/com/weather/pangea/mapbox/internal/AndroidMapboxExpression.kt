/*
 * Thin wrappers that build Mapbox style expressions from Kotlin values, so callers can compose
 * filters and styling rules without using the Expression API directly. Most functions delegate
 * one-to-one. match and switchCase flatten their pairs into the single varargs list that Mapbox
 * expects, with the default value placed last.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression

internal fun get(attributeName: String): Expression = Expression.get(attributeName)

/**
 * Builds ["at", index, this], so arrayExpr.get(0) reads the first element of the array that
 * arrayExpr evaluates to.
 */
internal fun Expression.get(index: Int): Expression = Expression.at(Expression.literal(index), this)

internal fun Double.toLiteral(): Expression = literal(this)

internal fun String.toLiteral(): Expression = literal(this)

internal fun Boolean.toLiteral(): Expression = literal(this)

internal fun List<String>.stringsToLiteral(): Expression = literal(this)

internal fun List<Double>.doublesToLiteral(): Expression = literal(this)

internal fun product(vararg expressions: Expression): Expression = Expression.product(*expressions)

internal fun all(vararg expressions: Expression): Expression = Expression.all(*expressions)

internal fun not(expression: Expression): Expression = Expression.not(expression)

internal fun has(propertyName: String): Expression = Expression.has(propertyName)

/**
 * Compares the feature property named propertyName with a string literal, giving ["==", ["get",
 * propertyName], value2].
 */
internal fun eq(propertyName: String, value2: String): Expression = Expression.eq(get(propertyName), value2.toLiteral())

internal fun eq(value1: Expression, value2: Expression): Expression = Expression.eq(value1, value2)

internal fun lt(value1: Expression, value2: Expression): Expression = Expression.lt(value1, value2)

internal fun linear(): Expression = Expression.linear()

internal fun zoom(): Expression = Expression.zoom()

internal fun heatmapDensity(): Expression = Expression.heatmapDensity()

internal fun match(
  input: Expression,
  defaultValue: Expression,
  matches: List<Pair<String, Expression>>,
): Expression {
  // The argument order is input, then each label and output in turn, then the default. For
  // example, pairs ("a", x) and ("b", y) with default d become match(input, "a", x, "b", y, d).
  val expressions = mutableListOf<Expression>(input)
  for ((valueTable, expression) in matches) {
    expressions.addAll(listOf(valueTable.toLiteral(), expression))
  }
  expressions.add(defaultValue)
  return Expression.match(*expressions.toTypedArray())
}

internal fun switchCase(
  cases: List<Pair<Expression, Expression>>,
  defaultValue: Expression,
): Expression {
  val allItems = mutableListOf<Expression>()
  // Conditions are evaluated in list order and the first true one wins, so list more specific
  // cases first.
  for ((case, expression) in cases) {
    allItems.addAll(listOf(case, expression))
  }
  allItems.add(defaultValue)
  return Expression.switchCase(*allItems.toTypedArray())
}

internal fun expressionFromJsonOrNull(operator: String, json: String): Expression? =
  try {
    Expression.fromRaw(json)
  } catch (e: Exception) {
    null
  }
