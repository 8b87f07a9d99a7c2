/*
 * Maps a TextStyle onto a symbol layer by turning each value into an engine literal. The two
 * opacity properties instead become expressions that join the combined opacity with the fade
 * ranges.
 */
package com.weather.pangea.mapbox.debug

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.doublesToLiteral
import com.weather.pangea.mapbox.internal.stringsToLiteral
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.TextStyle

/**
 * Styles the tile labels with [style]: its font from [fonts] (else [defaultFont]), size, color,
 * halo, placement and spacing, and its opacity (and its background's) times [opacity] with the
 * fades.
 */
internal fun SymbolLayer.style(
    style: TextStyle,
    opacity: Double,
    fonts: Map<Font, String>,
    defaultFont: String,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
) {
    // The font stack is a one-item list, and a font missing from fonts falls back to defaultFont.
    textContentFont(listOf(fonts[style.font] ?: defaultFont).stringsToLiteral())
    textContentSize(style.size.toLiteral())
    textContentColor(style.color.toMapbox().toLiteral())
    // With no stroke, halo color, width and blur are still set, to 0, so a halo from an earlier
    // style is overwritten rather than kept.
    textContentHaloColor((style.stroke?.color ?: 0).toMapbox().toLiteral())
    textContentHaloWidth((style.stroke?.width ?: 0.0).toLiteral())
    textContentHaloBlur((style.stroke?.blur ?: 0.0).toLiteral())
    textContentRotate(style.rotation.toLiteral())
    textContentOffset(listOf(style.offset.x, style.offset.y).doublesToLiteral())
    // Turns the enum name into a style-spec keyword, so TOP_LEFT becomes "top-left".
    textContentAnchor(style.anchor.name.lowercase().replace('_', '-').toLiteral())
    textContentJustify(style.alignment.name.lowercase().toLiteral())
    textContentMaxWidth(style.maximumWidth.toLiteral())
    textContentLineHeight(style.lineHeight.toLiteral())
    textContentLetterSpacing(style.letterSpacing.toLiteral())
    textContentOpacity(createOpacityExpression(style.opacity * opacity, fadeIn, fadeOut))
    // Sets the opacity of the label's background image, using 1.0 when there is no background. For
    // example, background 0.8 times opacity 0.5 gives 0.4 before the fades.
    imageOpacity(createOpacityExpression((style.background?.opacity ?: 1.0) * opacity, fadeIn, fadeOut))
}
