/*
 * Supplies the chip's default shape, color set, border and selected-state check icon, each read
 * from KiteTheme.tokens at composition time. colors() and border() expose every value as an
 * overridable parameter that defaults to a theme token. They forward those values unchanged into
 * KiteChipColors and ChipBorder. KiteChipColorResolver later picks from the resulting
 * KiteChipColors according to the chip's state.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanrofen.kite.R

object KiteChipDefaults {
    val shape: RoundedCornerShape
        /**
         * A getter rather than a stored value, so the corner radius follows the current theme's
         * tokens each time it is read in composition.
         */
        @Composable get() = RoundedCornerShape(KiteTheme.tokens.chipBorderRadius)

    /**
     * Leading-icon defaults reuse the matching text tokens (chipTextColor, chipDisabledTextColor,
     * chipSelectedTextColor), so icons track the text color unless overridden. The resolver
     * applies focusBackgroundColor to any focused chip, but applies selectedFocusTextColor only
     * when the chip is both focused and selected.
     */
    @Composable
    fun colors(
        backgroundColor: Color = KiteTheme.tokens.chipBackgroundColor,
        contentColor: Color = KiteTheme.tokens.chipTextColor,
        leadingIconColor: Color = KiteTheme.tokens.chipTextColor,
        disabledBackgroundColor: Color = KiteTheme.tokens.chipDisabledBackgroundColor,
        disabledContentColor: Color = KiteTheme.tokens.chipDisabledTextColor,
        disabledLeadingIconColor: Color = KiteTheme.tokens.chipDisabledTextColor,
        selectedBackgroundColor: Color = KiteTheme.tokens.chipSelectedBackgroundColor,
        selectedContentColor: Color = KiteTheme.tokens.chipSelectedTextColor,
        selectedLeadingIconColor: Color = KiteTheme.tokens.chipSelectedTextColor,
        selectedDisabledBackgroundColor: Color = KiteTheme.tokens.chipSelectedDisabledBackgroundColor,
        selectedDisabledContentColor: Color = KiteTheme.tokens.chipSelectedDisabledTextColor,
        selectedFocusTextColor: Color = KiteTheme.tokens.chipSelectedFocusTextColor,
        focusBackgroundColor: Color = KiteTheme.tokens.chipFocusBackgroundColor,
    ): KiteChipColors = KiteChipColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        leadingIconColor = leadingIconColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor,
        disabledLeadingIconColor = disabledLeadingIconColor,
        selectedBackgroundColor = selectedBackgroundColor,
        selectedContentColor = selectedContentColor,
        selectedLeadingIconColor = selectedLeadingIconColor,
        selectedDisabledBackgroundColor = selectedDisabledBackgroundColor,
        selectedDisabledContentColor = selectedDisabledContentColor,
        selectedFocusTextColor = selectedFocusTextColor,
        focusBackgroundColor = focusBackgroundColor,
    )

    /**
     * Bundles the resting border, its disabled color and a separate focus ring. Both widths come
     * from theme tokens as Dp, and any of the five values can be overridden.
     */
    @Composable
    fun border(
        borderColor: Color = KiteTheme.tokens.chipBorderColor,
        disabledBorderColor: Color = KiteTheme.tokens.chipDisabledBorderColor,
        borderWidth: Dp = KiteTheme.tokens.chipBorderWidth,
        focusRingColor: Color = KiteTheme.tokens.chipFocusRingColor,
        focusRingWidth: Dp = KiteTheme.tokens.chipFocusRingWidth,
    ): ChipBorder = ChipBorder(
        borderColor = borderColor,
        disabledBorderColor = disabledBorderColor,
        borderWidth = borderWidth,
        focusRingColor = focusRingColor,
        focusRingWidth = focusRingWidth,
    )

    val selectedIcon: @Composable () -> Unit
        /**
         * Each read builds a new lambda that draws the check drawable at 16 dp. Its content
         * description is null, so accessibility services treat the icon as decorative.
         */
        @Composable get() = {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.baseline_check_24),
                contentDescription = null,
            )
        }
}
