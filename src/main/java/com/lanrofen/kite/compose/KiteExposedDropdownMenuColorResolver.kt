/*
 * Picks the colors an exposed dropdown menu needs from a KiteExposedDropdownMenuColors set and
 * wraps each one in State through rememberUpdatedState. Text and background colors depend only on
 * the arguments. Label, trigger background and trigger icon colors also depend on focus, which is
 * collected from the shared InteractionSource through the focused property. Every method is
 * composable and has to be called during composition.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class KiteExposedDropdownMenuColorResolver(
    private val colors: KiteExposedDropdownMenuColors,
    private val interactionSource: InteractionSource
) {
    @Composable
    fun textColor(enabled: Boolean): State<Color> {
        // Only the enabled flag changes the text color, so it stays the same when the field is
        // focused or has an error.
        return rememberUpdatedState(if (!enabled) colors.disabledTextColor else colors.textColor)
    }

    @Composable
    fun backgroundColor(): State<Color> {
        return rememberUpdatedState(colors.backgroundColor)
    }

    @Composable
    fun labelColor(enabled: Boolean, isError: Boolean): State<Color> {
        val isFocused = focused.value
        // Checks run in the order disabled, error, focused. For example, enabled=true with
        // isError=true while focused gives errorLabelColor, so the error color stays visible while
        // the field has focus.
        val target = when {
            !enabled -> colors.disabledLabelColor
            isError -> colors.errorLabelColor
            isFocused -> colors.focusedLabelColor
            else -> colors.unfocusedLabelColor
        }
        return rememberUpdatedState(target)
    }

    @Composable
    fun triggerBackgroundColor(enabled: Boolean, isError: Boolean): State<Color> {
        val isFocused = focused.value
        // Uses the same disabled, error, focused order as labelColor, so the label and the trigger
        // always show the same state.
        val target = when {
            !enabled -> colors.disabledTriggerBackgroundColor
            isError -> colors.errorTriggerBackgroundColor
            isFocused -> colors.focusedTriggerBackgroundColor
            else -> colors.unfocusedTriggerBackgroundColor
        }
        return rememberUpdatedState(target)
    }

    @Composable
    fun triggerIconColor(enabled: Boolean, isError: Boolean): State<Color> {
        val isFocused = focused.value
        val target = when {
            !enabled -> colors.disabledTriggerIconColor
            isError -> colors.errorTriggerIconColor
            isFocused -> colors.focusedTriggerIconColor
            else -> colors.unfocusedTriggerIconColor
        }
        return rememberUpdatedState(target)
    }

    /**
     * Every read calls collectIsFocusedAsState, so it must be read during composition. It is read
     * once at the top of each resolver method, before any branch.
     */
    val focused: State<Boolean>
        @Composable get() = interactionSource.collectIsFocusedAsState()
}
