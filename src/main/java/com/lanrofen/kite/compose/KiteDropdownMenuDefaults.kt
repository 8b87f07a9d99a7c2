/*
 * Provides defaults for dropdown menu items: token-based content padding and a KiteMenuItemColors
 * set covering resting, disabled, pressed and destructive states. Each value comes from
 * KiteTheme.tokens when read in composition, and callers can override any color.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object KiteDropdownMenuDefaults {

    val itemContentPadding: PaddingValues
        /**
         * The left and right tokens map to start and end, so in right-to-left layouts the left
         * token pads the right edge.
         */
        @Composable get() = PaddingValues(
            start = KiteTheme.tokens.menuListItemPaddingLeft,
            top = KiteTheme.tokens.menuListItemPaddingTop,
            end = KiteTheme.tokens.menuListItemPaddingRight,
            bottom = KiteTheme.tokens.menuListItemPaddingBottom,
        )

    /**
     * Several defaults chain to earlier parameters. Overriding textColor also changes
     * pressTextColor, disabledTextColor feeds both disabled icon colors, and
     * disabledBackgroundColor follows backgroundColor, which is transparent by default. Parameter
     * names differ from the fields they fill: text maps to content, icon to leadingIcon and
     * negative to destructive.
     */
    @Composable
    fun itemColors(
        backgroundColor: Color = KiteTheme.tokens.colorTransparent,
        textColor: Color = KiteTheme.tokens.menuListItemTextColor,
        iconColor: Color = KiteTheme.tokens.menuListItemIconColor,
        trailingIconColor: Color = KiteTheme.tokens.menuListItemIconColor,
        disabledBackgroundColor: Color = backgroundColor,
        disabledTextColor: Color = KiteTheme.tokens.menuListItemDisabledTextColor,
        disabledIconColor: Color = disabledTextColor,
        disabledTrailingIconColor: Color = disabledTextColor,
        pressBackgroundColor: Color = KiteTheme.tokens.menuListItemPressBackgroundColor,
        pressTextColor: Color = textColor,
        pressIconColor: Color = iconColor,
        pressTrailingIconColor: Color = trailingIconColor,
        negativeTextColor: Color = KiteTheme.tokens.menuListItemNegativeTextColor,
        negativeIconColor: Color = KiteTheme.tokens.menuListItemNegativeIconColor,
        negativeTrailingIconColor: Color = KiteTheme.tokens.menuListItemNegativeIconColor,
    ): KiteMenuItemColors = KiteMenuItemColors(
        backgroundColor = backgroundColor,
        contentColor = textColor,
        leadingIconColor = iconColor,
        trailingIconColor = trailingIconColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledTextColor,
        disabledLeadingIconColor = disabledIconColor,
        disabledTrailingIconColor = disabledTrailingIconColor,
        pressBackgroundColor = pressBackgroundColor,
        pressContentColor = pressTextColor,
        pressLeadingIconColor = pressIconColor,
        pressTrailingIconColor = pressTrailingIconColor,
        destructiveContentColor = negativeTextColor,
        destructiveLeadingIconColor = negativeIconColor,
        destructiveTrailingIconColor = negativeTrailingIconColor,
    )
}
