/*
 * Places a Material radio button in Kite colours in a vertically centred row, with optional label
 * content after it. The label colour reaches plain Text through LocalContentColor and follows the
 * enabled flag. The checked/onCheckedChange pair is mapped onto RadioButton's selected/onClick.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A radio button in the Kite colours, with optional [labelContent] after it; selecting it reports true. */
@Composable
fun KiteRadioButton(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    labelContent: (@Composable () -> Unit)? = null,
) {
    val tokens = KiteTheme.tokens
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null onCheckedChange becomes a null onClick. A non-null one is called only with true,
        // so clearing a selection is left to the caller, for example when a sibling is chosen.
        RadioButton(
            selected = checked,
            onClick = onCheckedChange?.let { { it(true) } },
            enabled = enabled,
            colors = KiteRadioButtonDefaults.colors(),
        )
        if (labelContent != null) {
            // A disabled radio button greys its label too. The label's start padding comes from
            // the radio's right-margin token.
            val color = if (enabled) tokens.radioLabelTextColor else tokens.radioDisabledLabelTextColor
            Box(Modifier.padding(start = tokens.radioInputMarginRight)) {
                CompositionLocalProvider(LocalContentColor provides color, content = labelContent)
            }
        }
    }
}
