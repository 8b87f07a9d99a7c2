package com.lanrofen.kite.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.lanrofen.kite.R

/** The Kite font family (res/font/kite). */
public val SpectrumSans: FontFamily = FontFamily(Font(R.font.kite))

/**
 * Style configuration for Kite typography that is composition local, accessible at
 * [KiteTheme.typography].
 *
 * Provide an alternative with [LocalKiteTypography].
 */
public data class KiteTypography(
    val fontFamily: FontFamily = SpectrumSans,
    val display: TextStyle,

    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val title5: TextStyle,
    val title6: TextStyle,

    /**
     * Use bodyDisplay for Large Body text
     */
    val bodyDisplay: TextStyle,

    /**
     * Use body for Default Body text
     */
    val body: TextStyle,

    val eyebrow: TextStyle,

    /**
     * Use caption1 for Small Body text
     */
    val caption1: TextStyle,

    /**
     * Use caption2 for Extra Small Body text
     */
    val caption2: TextStyle,

    /**
     * Use button for button text
     */
    val button: TextStyle,
) {
    /**
     * Empty companion so presets or factory functions can be added as extensions and reached as
     * KiteTypography.Name; all styles except fontFamily have no default and must be supplied.
     */
    public companion object
}
