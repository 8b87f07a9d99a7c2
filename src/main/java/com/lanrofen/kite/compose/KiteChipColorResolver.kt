/*
 * Maps a chip's enabled, selected and focused state to colors from a KiteChipColors set,
 * implementing Material's SelectableChipColors so a chip can ask for its background, content and
 * leading-icon colors. Focus is read from the supplied interaction source. Each lookup wraps the
 * chosen color in rememberUpdatedState, so the returned State follows later recompositions.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterialApi::class)
internal class KiteChipColorResolver(
    private val colors: KiteChipColors,
    private val interactionSource: InteractionSource,
) : SelectableChipColors {
    /**
     * Collected on each read inside composition, so a focus change reported by the interaction
     * source recomposes whoever reads it.
     */
    val focused: State<Boolean> @Composable get() = interactionSource.collectIsFocusedAsState()

    @Composable
    override fun backgroundColor(enabled: Boolean, selected: Boolean): State<Color> {
        // Focus is checked first and wins over every other state, so a focused disabled chip still
        // gets the focus background.
        val color = when {
            focused.value -> colors.focusBackgroundColor
            !enabled && selected -> colors.selectedDisabledBackgroundColor
            !enabled -> colors.disabledBackgroundColor
            selected -> colors.selectedBackgroundColor
            else -> colors.backgroundColor
        }
        return rememberUpdatedState(color)
    }

    @Composable
    override fun contentColor(enabled: Boolean, selected: Boolean): State<Color> {
        val color = when {
            // Unlike the background, focus changes the content color only when the chip is also
            // selected. A focused unselected chip falls through to the disabled and selected
            // checks.
            focused.value && selected -> colors.selectedFocusTextColor
            !enabled && selected -> colors.selectedDisabledContentColor
            !enabled -> colors.disabledContentColor
            selected -> colors.selectedContentColor
            else -> colors.contentColor
        }
        return rememberUpdatedState(color)
    }

    @Composable
    override fun leadingIconColor(enabled: Boolean, selected: Boolean): State<Color> {
        val color = when {
            // Focus is not consulted for the icon, and disabled wins over selected, so a selected
            // disabled chip gets the plain disabled icon color.
            !enabled -> colors.disabledLeadingIconColor
            selected -> colors.selectedLeadingIconColor
            else -> colors.leadingIconColor
        }

        return rememberUpdatedState(color)
    }
}
