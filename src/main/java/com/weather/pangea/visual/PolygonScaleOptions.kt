package com.weather.pangea.visual

/**
 * Both expressions default to one, so a property left unset keeps its scale neutral.
 */
class PolygonScaleOptions {
    /**
     * Scale expression for the outline width of the polygons.
     */
    var strokeWidth: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Scale expression for the outline blur of the polygons.
     */
    var strokeBlur: CalculatedDouble = DoubleLiteral.ONE

    fun withStrokeWidth(strokeWidth: CalculatedDouble): PolygonScaleOptions = apply { this.strokeWidth = strokeWidth }
    fun withStrokeBlur(strokeBlur: CalculatedDouble): PolygonScaleOptions = apply { this.strokeBlur = strokeBlur }
}
