/*
 * Draws a full-width list row on the list item background, with an optional fixed-size icon box
 * and then the text. Colours reach the slots through LocalContentColor, so plain Text and Icon
 * pick them up without arguments. Horizontal padding is fixed by tokens, while vertical padding
 * comes from the caller.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * A full-width row: an optional leading [icon] in the list item icon colour, then [text] in the
 * list item text colour.
 */
@Composable
fun KiteListItem(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    verticalPadding: Dp = KiteTheme.tokens.listItemPaddingTop,
) {
    val tokens = KiteTheme.tokens
    // verticalPadding is applied to both top and bottom. Its default is the top padding token, so
    // by default the row has equal top and bottom padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(tokens.listItemBackgroundColor)
            .padding(start = tokens.listItemPaddingLeft, end = tokens.listItemPaddingRight)
            .padding(vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon, the spacer is skipped as well, so the text starts at the left padding.
        if (icon != null) {
            CompositionLocalProvider(LocalContentColor provides KiteListItemDefaults.iconColor) {
                Box(Modifier.size(tokens.listItemIconWidth, tokens.listItemIconHeight), Alignment.Center) { icon() }
            }
            Spacer(Modifier.width(KiteListItemDefaults.iconSpacing))
        }
        // The text gets only a font size from tokens. Line height and weight come from the
        // surrounding style.
        CompositionLocalProvider(LocalContentColor provides KiteListItemDefaults.textColor) {
            ProvideTextStyle(TextStyle(fontSize = tokens.listItemTitleTextSize), text)
        }
    }
}
