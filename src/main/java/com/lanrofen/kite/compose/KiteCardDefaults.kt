/*
 * Supplies card styling defaults, each taken from KiteTheme.tokens by a composable getter, so
 * nothing is stored and every read reflects the tokens at that moment.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object KiteCardDefaults {
    val backgroundColor: Color @Composable get() = KiteTheme.tokens.cardBackgroundColor

    val contentColor: Color @Composable get() = KiteTheme.tokens.cardTextColor

    val shape: RoundedCornerShape
        /**
         * A new RoundedCornerShape is built on each read from the token radius.
         */
        @Composable get() = RoundedCornerShape(KiteTheme.tokens.cardBorderRadius)

    // No border when its width is zero or its color is transparent.
    val border: BorderStroke?
        @Composable get() {
            val width = KiteTheme.tokens.cardBorderWidth
            val color = KiteTheme.tokens.cardBorderColor
            // For example, a 1.dp width with Color.Transparent gives null, and so does 0.dp with
            // any color.
            return if (width != 0.dp && color != Color.Transparent) {
                BorderStroke(width, color)
            } else {
                null
            }
        }
}
