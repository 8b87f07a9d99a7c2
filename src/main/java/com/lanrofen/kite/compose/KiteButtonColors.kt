/*
 * Groups sixteen Compose colors: background, border, text and icon, set once for the plain state
 * and once each for press, disabled and focus.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color

/**
 * As a data class, copy() can replace one color while keeping the other fifteen.
 */
data class KiteButtonColors(
    val backgroundColor: Color,
    val borderColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val pressBackgroundColor: Color,
    val pressBorderColor: Color,
    val pressTextColor: Color,
    val pressIconColor: Color,
    val disabledBackgroundColor: Color,
    val disabledBorderColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
    val focusBackgroundColor: Color,
    val focusBorderColor: Color,
    val focusTextColor: Color,
    val focusIconColor: Color
)
