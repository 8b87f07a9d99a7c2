package com.lanrofen.kite.compose

import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * A custom implementation of [ButtonColors] that uses interaction state to resolve colors.
 */
internal class KiteButtonStateColorResolver(
    private val colors: KiteButtonColors,
    private val interactionSource: InteractionSource
) : ButtonColors {

    /**
     * Each state selects one entry from each of the four color groups below, so a new state needs
     * a matching branch in all four `when` blocks.
     */
    private enum class ButtonState {
        Default,
        Pressed,
        Focused,
        Disabled
    }

    /**
     * Determines the current state of the button based on its properties and interaction source.
     *
     * A disabled button wins over pressed, and pressed wins over focused.
     */
    @Composable
    private fun getButtonState(enabled: Boolean): ButtonState {
        // These read the interaction source during composition, so a press or focus change
        // recomposes the caller and the colors are resolved again.
        val isPressed by interactionSource.collectIsPressedAsState()
        val isFocused by interactionSource.collectIsFocusedAsState()

        // Branch order sets priority: a disabled button never shows pressed or focused colors,
        // even while the source still reports a press.
        return when {
            !enabled -> ButtonState.Disabled
            isPressed -> ButtonState.Pressed
            isFocused -> ButtonState.Focused
            else -> ButtonState.Default
        }
    }

    /**
     * Resolves [backgroundColor] based on the interaction state of the button.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        val buttonState = getButtonState(enabled)
        val color = when (buttonState) {
            ButtonState.Disabled -> colors.disabledBackgroundColor
            ButtonState.Pressed -> colors.pressBackgroundColor
            ButtonState.Focused -> colors.focusBackgroundColor
            ButtonState.Default -> colors.backgroundColor
        }
        // The returned State holds the color resolved in the latest composition; it does not
        // animate between states.
        return rememberUpdatedState(color)
    }

    /**
     * Resolves [contentColor] based on the interaction state of the button.
     */
    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        val buttonState = getButtonState(enabled)
        val color = when (buttonState) {
            ButtonState.Disabled -> colors.disabledTextColor
            ButtonState.Pressed -> colors.pressTextColor
            ButtonState.Focused -> colors.focusTextColor
            ButtonState.Default -> colors.textColor
        }
        return rememberUpdatedState(color)
    }

    /**
     * Resolves [borderColor] based on the interaction state of the button.
     */
    // Not part of the ButtonColors interface.
    @Composable
    fun borderColor(enabled: Boolean): State<Color> {
        // Callers reach this only through the concrete type, since code that sees just
        // ButtonColors cannot call it.
        val buttonState = getButtonState(enabled)
        val color = when (buttonState) {
            ButtonState.Disabled -> colors.disabledBorderColor
            ButtonState.Pressed -> colors.pressBorderColor
            ButtonState.Focused -> colors.focusBorderColor
            ButtonState.Default -> colors.borderColor
        }
        return rememberUpdatedState(color)
    }

    /**
     * Resolves [iconColor] based on the interaction state of the button.
     */
    // Not part of the ButtonColors interface.
    @Composable
    fun iconColor(enabled: Boolean): State<Color> {
        val buttonState = getButtonState(enabled)
        val color = when (buttonState) {
            ButtonState.Disabled -> colors.disabledIconColor
            ButtonState.Pressed -> colors.pressIconColor
            ButtonState.Focused -> colors.focusIconColor
            ButtonState.Default -> colors.iconColor
        }
        return rememberUpdatedState(color)
    }
}
