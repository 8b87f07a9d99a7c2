/*
 * Exposes the list item's icon, text and label colours and icon spacing from the current KiteTheme
 * tokens. The getters are composable, so they must be read during composition and follow theme
 * changes.
 */
package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

public object KiteListItemDefaults {
    public val iconColor: Color
        @Composable get() = KiteTheme.tokens.listItemIconColor

    public val textColor: Color
        @Composable get() = KiteTheme.tokens.listItemTextColor

    public val labelColor: Color
        @Composable get() = KiteTheme.tokens.listItemLabelTextColor

    /** Space between leading icon and content. */
    public val iconSpacing: Dp
        @Composable get() = KiteTheme.tokens.listStartMarginRight
}
