/*
 * Holds a fixed palette of menu item colors that the resolver chooses from by state.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color

/**
 * Destructive variants exist only for content and icons, and a press overrides them.
 */
data class KiteMenuItemColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val leadingIconColor: Color,
    val trailingIconColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
    val disabledLeadingIconColor: Color,
    val disabledTrailingIconColor: Color,
    val pressBackgroundColor: Color,
    val pressContentColor: Color,
    val pressLeadingIconColor: Color,
    val pressTrailingIconColor: Color,
    val destructiveContentColor: Color,
    val destructiveLeadingIconColor: Color,
    val destructiveTrailingIconColor: Color,
)
