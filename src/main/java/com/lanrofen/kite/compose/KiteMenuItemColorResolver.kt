/*
 * Maps a menu item's enabled, pressed and destructive flags onto one color from a
 * KiteMenuItemColors set and returns each choice as Compose State. Every color method reads the
 * pressed flag collected from the shared interaction source, so all of them switch together when a
 * press starts or ends. The checks run in a fixed order: disabled first, then pressed, then
 * destructive, then the default color.
 */
package com.lanrofen.kite.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Picks the menu item colors for the current enabled, pressed and destructive state.
 */
internal class KiteMenuItemColorResolver(
    private val colors: KiteMenuItemColors,
    private val interactionSource: InteractionSource,
) {
    /**
     * Readable only during composition, and each read collects press interactions into its own
     * State.
     */
    val pressed: State<Boolean>
        @Composable get() = interactionSource.collectIsPressedAsState()

    @Composable
    fun backgroundColor(enabled: Boolean): State<Color> {
        val backgroundColor =
            when {
                // Background has no destructive case, so a disabled item that is being pressed
                // still gets disabledBackgroundColor.
                !enabled -> colors.disabledBackgroundColor
                pressed.value -> colors.pressBackgroundColor
                else -> colors.backgroundColor
            }
                .let { rememberUpdatedState(newValue = it) }
        return backgroundColor
    }

    @Composable
    fun contentColor(
        enabled: Boolean,
        destructive: Boolean,
    ): State<Color> {
        val contentColor =
            when {
                !enabled -> colors.disabledContentColor
                pressed.value -> colors.pressContentColor
                // A press takes priority over destructive, so a pressed destructive item shows
                // pressContentColor.
                destructive -> colors.destructiveContentColor
                else -> colors.contentColor
            }.let { rememberUpdatedState(newValue = it) }

        return contentColor
    }

    @Composable
    fun leadingIconColor(
        enable: Boolean,
        destructive: Boolean,
    ): State<Color> {
        val leadingIconColor =
            when {
                // The icon colors use the same order as contentColor.
                !enable -> colors.disabledLeadingIconColor
                pressed.value -> colors.pressLeadingIconColor
                destructive -> colors.destructiveLeadingIconColor
                else -> colors.leadingIconColor
            }.let { rememberUpdatedState(newValue = it) }

        return leadingIconColor
    }

    @Composable
    fun trailingIconColor(
        enable: Boolean,
        destructive: Boolean,
    ): State<Color> {
        val trailingIconColor =
            when {
                !enable -> colors.disabledTrailingIconColor
                pressed.value -> colors.pressTrailingIconColor
                destructive -> colors.destructiveTrailingIconColor
                else -> colors.trailingIconColor
            }.let { rememberUpdatedState(newValue = it) }

        return trailingIconColor
    }
}
