/*
 * Overrides a few Kite theme tokens: typography sizes, line heights and weights, plus extra
 * spacing and border-width values. Also derives line-spacing multipliers for text views by
 * dividing each line height by its size. The multipliers are recomputed on every read, so they
 * follow any change to those values.
 */
package com.velbelix.spectrumnews.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrofen.kite.tokens.KiteTokens

// Only the tokens below differ from the Kite defaults; all others come from KiteTokens.
@Suppress("MagicNumber")
object SpectrumTokens : KiteTokens {
    // ── Spacing ──
    val KiteTokens.spacing3xs get() = 2.dp
    /**
     * Like spacing3xs, this is an extension declared inside the object, so it resolves only where
     * SpectrumTokens is in scope as a receiver, such as inside with(SpectrumTokens).
     */
    val KiteTokens.spacing2xsHalf get() = 6.dp

    val KiteTokens.borderWidthExtraThick get() = 3.dp

    // ── Typography ──
    // Eyebrow
    override val typographyEyebrowSize = 12.sp
    override val typographyEyebrowLineHeight = 18.sp

    // Display
    override val typographyDisplaySize = 32.sp
    override val typographyDisplayLineHeight = 40.sp

    // Title1
    override val typographyTitle1Size = 28.sp
    override val typographyTitle1LineHeight = 36.sp

    // Title2
    override val typographyTitle2Weight = FontWeight.ExtraBold
    override val typographyTitle2Size = 20.sp
    override val typographyTitle2LineHeight = 28.sp

    // Title3
    override val typographyTitle3Weight = FontWeight.Medium
    override val typographyTitle3Size = 18.sp
    override val typographyTitle3LineHeight = 26.sp

    // Copy
    // Body
    override val typographyBodyLineHeight = 24.sp

    // Caption
    // Caption 2
    override val typographyCaption2Size = 12.sp
    override val typographyCaption2LineHeight = 18.sp
    /**
     * Aliases the Caption2 size, so it yields 12.sp and tracks any change to it.
     */
    val typographyCaptionSize get() = typographyCaption2Size

    // Line spacing multipliers (line height over size) for text views
    val typographyDisplayLineSpacingMultiplier get() = typographyDisplayLineHeight.value / typographyDisplaySize.value
    /**
     * 28 / 20 gives 1.4.
     */
    val typographyTitle2LineSpacingMultiplier get() = typographyTitle2LineHeight.value / typographyTitle2Size.value
    /**
     * 26 / 18 gives about 1.444.
     */
    val typographyTitle3LineSpacingMultiplier get() = typographyTitle3LineHeight.value / typographyTitle3Size.value
    /**
     * 18 / 12 gives 1.5.
     */
    val typographyEyebrowLineSpacingMultiplier get() = typographyEyebrowLineHeight.value / typographyEyebrowSize.value
    /**
     * Caption reads the Caption2 values, so 18 / 12 gives 1.5.
     */
    val typographyCaptionLineSpacingMultiplier get() = typographyCaption2LineHeight.value / typographyCaption2Size.value
}
