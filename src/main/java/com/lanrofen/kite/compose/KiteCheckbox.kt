/*
 * Places a Material checkbox with Kite colours in a vertically centred row, with an optional label
 * after it. The label gets its text colour through LocalContentColor, so plain Text inside it
 * picks up the enabled or disabled colour without being told.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A checkbox in the Kite colours, with an optional [label] after it. */
@Composable
fun KiteCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
) {
    val tokens = KiteTheme.tokens
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, onCheckedChange, enabled = enabled, colors = KiteCheckboxDefaults.colors())
        if (label != null) {
            // A disabled checkbox also greys its label, since the label colour follows the same
            // enabled flag as the box.
            val color = if (enabled) tokens.checkboxLabelTextColor else tokens.checkboxDisabledLabelTextColor
            // The checkbox's right-margin token becomes the label's start padding. Without a
            // label, no gap is added.
            Box(Modifier.padding(start = tokens.checkboxInputMarginRight)) {
                CompositionLocalProvider(LocalContentColor provides color, content = label)
            }
        }
    }
}
