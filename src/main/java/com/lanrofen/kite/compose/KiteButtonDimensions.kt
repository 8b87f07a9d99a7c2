/*
 * Immutable value holding eleven button sizes in Dp, built by KiteButtonDefaults and varied per
 * variant through copy.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.unit.Dp

data class KiteButtonDimensions(
    val borderWidth: Dp,
    val focusBorderWidth: Dp,
    val borderRadius: Dp,
    val paddingLeft: Dp,
    val paddingTop: Dp,
    val paddingRight: Dp,
    val paddingBottom: Dp,
    val minHeight: Dp,
    val iconWidth: Dp,
    val iconHeight: Dp,
    val iconMargin: Dp,
)
