/*
 * Draws a Material switch coloured from the current Kite theme tokens, with an optional label
 * before it whose colour follows the enabled state. Both overloads run the same body: the content
 * variant only passes its lambda on as the label. Its JvmName keeps the two apart on the JVM,
 * where their signatures would otherwise be the same once nullability is erased.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A switch in the Kite track and thumb colours, with an optional [label] ahead of it. */
@Composable
fun KiteSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
) {
    // The tokens are read once, so the label and the switch take their colours from the same
    // theme.
    val tokens = KiteTheme.tokens
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // With no label, the row holds only the switch.
        if (label != null) {
            val color = if (enabled) tokens.switchLabelTextColor else tokens.switchDisabledLabelTextColor
            // A weight with fill = false lets a long label shrink so the switch keeps its room,
            // while a short label takes only its own width; the end padding separates the label
            // from the switch.
            Box(Modifier.weight(1f, fill = false).padding(end = tokens.switchLabelMarginRight)) {
                // The colour is provided as LocalContentColor, so Text and Icon inside the label
                // pick it up.
                CompositionLocalProvider(LocalContentColor provides color, content = label)
            }
        }
        // Both disabled track colours use one token, so a disabled track looks the same whether it
        // is checked or not.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = tokens.switchOnThumbBackgroundColor,
                checkedTrackColor = tokens.switchOnTrackBackgroundColor,
                checkedTrackAlpha = tokens.switchOnTrackOpacity,
                uncheckedThumbColor = tokens.switchThumbBackgroundColor,
                uncheckedTrackColor = tokens.switchTrackBackgroundColor,
                uncheckedTrackAlpha = tokens.switchTrackOpacity,
                disabledCheckedThumbColor = tokens.switchOnDisabledThumbBackgroundColor,
                disabledCheckedTrackColor = tokens.switchDisabledTrackBackgroundColor,
                disabledUncheckedThumbColor = tokens.switchDisabledThumbBackgroundColor,
                disabledUncheckedTrackColor = tokens.switchDisabledTrackBackgroundColor,
            ),
        )
    }
}

/** The same switch, its label passed as [content]. */
@JvmName("KiteSwitchWithContent")
@Composable
fun KiteSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) = KiteSwitch(checked, onCheckedChange, modifier, enabled, label = content)
