/*
 * Builds the Material `RadioButtonColors` used by Kite radio buttons from three border-color
 * tokens. Each default can be overridden per call.
 */
package com.lanrofen.kite.compose

import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object KiteRadioButtonDefaults {

    /**
     * Must be called during composition, both because it reads `KiteTheme.tokens` and because
     * Material's `colors` is composable.
     */
    @Composable
    fun colors(
        selectedBorderColor: Color = KiteTheme.tokens.radioSelectedBorderColor,
        borderColor: Color = KiteTheme.tokens.radioBorderColor,
        disabledBorderColor: Color = KiteTheme.tokens.radioDisabledBorderColor
    ): RadioButtonColors {
        // Material uses `disabledColor` for a disabled button whether or not it is selected, so
        // there is no separate disabled-selected color.
        return RadioButtonDefaults.colors(
            selectedColor = selectedBorderColor,
            unselectedColor = borderColor,
            disabledColor = disabledBorderColor
        )
    }
}
