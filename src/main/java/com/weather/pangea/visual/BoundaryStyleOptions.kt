/*
 * Pairs a fill and a stroke style for a boundary, both starting at their DEFAULT values; chainable
 * setters replace either one, and either may be null.
 */
package com.weather.pangea.visual

class BoundaryStyleOptions {
    var fill: BoundaryFillStyle? = BoundaryFillStyle.DEFAULT
    var stroke: BoundaryStrokeStyle? = BoundaryStrokeStyle.DEFAULT

    fun withFill(fill: BoundaryFillStyle?) = apply { this.fill = fill }

    fun withStroke(stroke: BoundaryStrokeStyle?) = apply { this.stroke = stroke }
}
