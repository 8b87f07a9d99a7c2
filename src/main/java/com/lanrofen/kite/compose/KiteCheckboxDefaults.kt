package com.lanrofen.kite.compose

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Arguments go to Material's CheckboxDefaults.colors by position, so this order must match its
 * parameters: checked, unchecked, checkmark, then disabled color. Reordering or inserting a
 * parameter here would silently remap the colors.
 */
object KiteCheckboxDefaults {

    /**
     * Default [CheckboxColors] of a Kite Checkbox
     *
     * Each color defaults to its matching [KiteTheme.tokens] value and can be customized by consumers
     * to override the theming.
     *
     * @param [checkedBackgroundColor] Color of the background and border of the checkbox when in a checked state. This defaults to [KiteTheme.tokens.checkboxSelectedBackgroundColor].
     * @param [borderColor] Color of the border of the checkbox when not in a checked state.
     * @param [checkmarkColor] Color of the check mark image in a checked state. This defaults to [KiteTheme.tokens.checkboxSelectedIconColor].
     * @param [disabledBorderColor] Color of the checkbox border when it is disabled.
     */
    @Composable
    fun colors(
        checkedBackgroundColor: Color = KiteTheme.tokens.checkboxSelectedBackgroundColor,
        borderColor: Color = KiteTheme.tokens.checkboxBorderColor,
        checkmarkColor: Color = KiteTheme.tokens.checkboxSelectedIconColor,
        disabledBorderColor: Color = KiteTheme.tokens.checkboxDisabledBorderColor
    ): CheckboxColors =
        CheckboxDefaults.colors(
            checkedBackgroundColor,
            borderColor,
            checkmarkColor,
            disabledBorderColor
        )
}
