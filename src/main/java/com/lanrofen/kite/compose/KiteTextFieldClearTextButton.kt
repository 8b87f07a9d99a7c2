/*
 * Draws an icon button that calls onClick and holds the theme's clear-text icon, tinted and sized
 * from the text-input tokens.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The button that clears a text field, showing the theme's clear-text icon. */
@Composable
internal fun KiteTextFieldClearTextButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val tokens = KiteTheme.tokens
    IconButton(onClick = onClick, modifier = modifier) {
        // When no icon is found under the token's name, the button is still clickable but shows
        // nothing.
        getKiteIcon(tokens.textInputClearTextIconName)?.let {
            Icon(it, contentDescription = null, tint = tokens.textInputIconColor, modifier = Modifier.size(tokens.textInputIconWidth, tokens.textInputIconHeight))
        }
    }
}
