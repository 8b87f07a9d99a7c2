package com.weather.pangea.visual

/**
 * Every scale expression defaults to one. Nothing is validated here, so any expression, including
 * a zero or negative literal, is stored as given. Each with-setter returns the same instance for
 * chaining, and the order of the calls does not matter because each one sets only its own
 * property.
 */
class TextScaleOptions {

    /**
     * Scale expression for the text size, which is the height portion of the text cell.
     */
    var size: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Controls the line-height which is spacing between lines.
     */
    var lineHeight: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Controls the stroke width of the text.
     */
    var strokeWidth: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Scale expression for the maximum width of a line of text.
     */
    var maximumWidth: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Scale expression for spacing between adjacent letters.
     */
    var letterSpacing: CalculatedDouble = DoubleLiteral.ONE

    /**
     * Scale expression for the background's radius in relation to the text size.
     */
    var backgroundScale: CalculatedDouble = DoubleLiteral.ONE

    fun withStrokeWidth(strokeWidth: CalculatedDouble): TextScaleOptions = apply { this.strokeWidth = strokeWidth }
    fun withSize(size: CalculatedDouble): TextScaleOptions = apply { this.size = size }
    fun withMaximumWidth(maximumWidth: CalculatedDouble): TextScaleOptions = apply { this.maximumWidth = maximumWidth }
    fun withLineHeight(lineHeight: CalculatedDouble): TextScaleOptions = apply { this.lineHeight = lineHeight }
    fun withLetterSpacing(letterSpacing: CalculatedDouble): TextScaleOptions = apply { this.letterSpacing = letterSpacing }
    fun withBackgroundScale(backgroundScale: CalculatedDouble): TextScaleOptions = apply { this.backgroundScale = backgroundScale }

}
