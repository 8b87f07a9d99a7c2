/*
 * Builds the default KiteLinkColors by copying the four link colors from a token set. It uses
 * KiteTheme.tokens unless another KiteTokens is passed in.
 */
package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import com.lanrofen.kite.tokens.KiteTokens

object KiteLinkDefaults {
    @Composable
    fun linkColors(tokens: KiteTokens = KiteTheme.tokens): KiteLinkColors {
        return KiteLinkColors(
            textColor = tokens.linkTextColor,
            pressTextColor = tokens.linkPressTextColor,
            focusTextColor = tokens.linkFocusTextColor,
            focusRingColor = tokens.linkFocusRingColor
        )
    }
}
