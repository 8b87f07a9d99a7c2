/*
 * Mutable scale factors for circle stroke, stroke blur and radius, each starting at
 * DoubleLiteral.ONE, with setters that return this instance so calls chain.
 */
package com.weather.pangea.visual

class CircleScaleOptions {
    var stroke: CalculatedDouble = DoubleLiteral.ONE
    var strokeBlur: CalculatedDouble = DoubleLiteral.ONE
    var radius: CalculatedDouble = DoubleLiteral.ONE

    fun withStroke(stroke: CalculatedDouble) = apply { this.stroke = stroke }

    fun withStrokeBlur(strokeBlur: CalculatedDouble) = apply { this.strokeBlur = strokeBlur }

    fun withRadius(radius: CalculatedDouble) = apply { this.radius = radius }
}
