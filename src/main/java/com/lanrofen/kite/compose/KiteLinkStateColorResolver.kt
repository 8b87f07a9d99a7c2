/*
 * Picks the link text colour from the interaction source's pressed and focused flags, choosing one
 * of three colours in colors. Pressed outranks focused, which outranks the default, and the result
 * is returned as a State for the caller.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class KiteLinkStateColorResolver(
    private val colors: KiteLinkColors,
    private val interactionSource: InteractionSource
) {
    @Composable
    fun textColor(): State<Color> {
        val linkState = getLinkState()
        val targetValue = when (linkState) {
            LinkState.Pressed -> colors.pressTextColor
            LinkState.Focused -> colors.focusTextColor
            LinkState.Default -> colors.textColor
        }
        // rememberUpdatedState returns the same State object across recompositions, updated to the
        // newest target colour.
        return rememberUpdatedState(targetValue)
    }

    @Composable
    private fun getLinkState(): LinkState {
        val isPressed by interactionSource.collectIsPressedAsState()
        val isFocused by interactionSource.collectIsFocusedAsState()

        // Pressed is checked first, so a link that is both pressed and focused uses the pressed
        // colour.
        return when {
            isPressed -> LinkState.Pressed
            isFocused -> LinkState.Focused
            else -> LinkState.Default
        }
    }

    private enum class LinkState {
        Default,
        Pressed,
        Focused
    }
}
