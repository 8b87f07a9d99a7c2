/*
 * Supplies a light token set built on KiteTokensLight that takes every typography size, weight and
 * line height from SpectrumTokens. Each property is a custom getter, so each read goes to
 * SpectrumTokens at that moment and nothing is cached here. Code holding only the KiteTokensLight
 * type reaches the overridden values, while the line spacing multipliers and caption size are new
 * members that need this concrete type.
 */
package com.velbelix.spectrumnews.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.lanrofen.kite.compose.KiteTokensLight

class SpectrumNewsTokensLight : KiteTokensLight() {

    override val typographyDisplaySize: TextUnit get() = SpectrumTokens.typographyDisplaySize
    override val typographyDisplayLineHeight: TextUnit get() = SpectrumTokens.typographyDisplayLineHeight
    /**
     * Not an override, so it is reachable only through a SpectrumNewsTokensLight reference; the
     * same holds for the other multipliers and typographyCaptionSize.
     */
    val typographyDisplayLineSpacingMultiplier: Float get() = SpectrumTokens.typographyDisplayLineSpacingMultiplier

    override val typographyTitle1Size: TextUnit get() = SpectrumTokens.typographyTitle1Size
    override val typographyTitle1LineHeight: TextUnit get() = SpectrumTokens.typographyTitle1LineHeight

    override val typographyTitle2Size: TextUnit get() = SpectrumTokens.typographyTitle2Size
    override val typographyTitle2Weight: FontWeight get() = SpectrumTokens.typographyTitle2Weight
    override val typographyTitle2LineHeight: TextUnit get() = SpectrumTokens.typographyTitle2LineHeight
    val typographyTitle2LineSpacingMultiplier: Float get() = SpectrumTokens.typographyTitle2LineSpacingMultiplier

    override val typographyTitle3Size: TextUnit get() = SpectrumTokens.typographyTitle3Size
    override val typographyTitle3Weight: FontWeight get() = SpectrumTokens.typographyTitle3Weight
    override val typographyTitle3LineHeight: TextUnit get() = SpectrumTokens.typographyTitle3LineHeight
    val typographyTitle3LineSpacingMultiplier: Float get() = SpectrumTokens.typographyTitle3LineSpacingMultiplier

    override val typographyBodyLineHeight: TextUnit get() = SpectrumTokens.typographyBodyLineHeight

    override val typographyEyebrowSize: TextUnit get() = SpectrumTokens.typographyEyebrowSize
    override val typographyEyebrowLineHeight: TextUnit get() = SpectrumTokens.typographyEyebrowLineHeight
    val typographyEyebrowLineSpacingMultiplier: Float get() = SpectrumTokens.typographyEyebrowLineSpacingMultiplier

    override val typographyCaption2Size: TextUnit get() = SpectrumTokens.typographyCaption2Size
    override val typographyCaption2LineHeight: TextUnit get() = SpectrumTokens.typographyCaption2LineHeight
    /**
     * Sits beside the Caption2 overrides as a separate, non-overriding caption size.
     */
    val typographyCaptionSize: TextUnit get() = SpectrumTokens.typographyCaptionSize
    val typographyCaptionLineSpacingMultiplier: Float get() = SpectrumTokens.typographyCaptionLineSpacingMultiplier
}
