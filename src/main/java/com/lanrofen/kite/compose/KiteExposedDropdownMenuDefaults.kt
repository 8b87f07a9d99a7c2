/*
 * Builds the default color set for the Kite exposed dropdown menu and turns it into Material
 * TextFieldColors for the text field underneath. colors() fills every slot from KiteTheme tokens,
 * and callers can override any slot on its own. textFieldColors() passes the text, background,
 * indicator, label and trigger icon colors on to TextFieldDefaults.textFieldColors. The trigger
 * background colors and the focused trigger icon color are not passed to Material. They only take
 * effect where KiteExposedDropdownMenuColorResolver reads them.
 */
package com.lanrofen.kite.compose

import androidx.compose.material.Icon
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object KiteExposedDropdownMenuDefaults {
    /**
     * Each read builds a new lambda that draws the filled ArrowDropDown icon. Its
     * contentDescription is null, so accessibility services treat the icon as decorative.
     */
    val trailingIcon: @Composable () -> Unit
        @Composable get() = {
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
        }

    /**
     * Each default is read from KiteTheme.tokens when the function is called. Error slots map to
     * the dropdown's negative tokens and focused slots map to its focus tokens; for example,
     * errorTriggerIconColor defaults to dropdownMenuNegativeTriggerIconColor.
     */
    @Composable
    fun colors(
        textColor: Color = KiteTheme.tokens.textInputTextColor,
        disabledTextColor: Color = KiteTheme.tokens.textInputDisabledTextColor,
        backgroundColor: Color = KiteTheme.tokens.textInputBackgroundColor,
        focusedIndicatorColor: Color = KiteTheme.tokens.textInputFocusRingColor,
        unfocusedIndicatorColor: Color = KiteTheme.tokens.textInputBorderColor,
        disabledIndicatorColor: Color = KiteTheme.tokens.textInputDisabledBorderColor,
        errorIndicatorColor: Color = KiteTheme.tokens.textInputErrorBorderColor,
        focusedTriggerBackgroundColor: Color = KiteTheme.tokens.dropdownMenuFocusTriggerBackgroundColor,
        unfocusedTriggerBackgroundColor: Color = KiteTheme.tokens.dropdownMenuTriggerBackgroundColor,
        disabledTriggerBackgroundColor: Color = KiteTheme.tokens.dropdownMenuDisabledTriggerBackgroundColor,
        errorTriggerBackgroundColor: Color = KiteTheme.tokens.dropdownMenuNegativeTriggerBackgroundColor,
        focusedTriggerIconColor: Color = KiteTheme.tokens.dropdownMenuFocusTriggerIconColor,
        unfocusedTriggerIconColor: Color = KiteTheme.tokens.dropdownMenuTriggerIconColor,
        disabledTriggerIconColor: Color = KiteTheme.tokens.dropdownMenuDisabledTriggerIconColor,
        errorTriggerIconColor: Color = KiteTheme.tokens.dropdownMenuNegativeTriggerIconColor,
        focusedLabelColor: Color = KiteTheme.tokens.textInputFocusLabelTextColor,
        unfocusedLabelColor: Color = KiteTheme.tokens.textInputLabelTextColor,
        disabledLabelColor: Color = KiteTheme.tokens.textInputDisabledLabelTextColor,
        errorLabelColor: Color = KiteTheme.tokens.textInputErrorLabelTextColor
    ): KiteExposedDropdownMenuColors {
        // Copies each argument straight across, so no color is derived or merged here.
        return KiteExposedDropdownMenuColors(
            textColor = textColor,
            disabledTextColor = disabledTextColor,
            backgroundColor = backgroundColor,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor,
            disabledIndicatorColor = disabledIndicatorColor,
            errorIndicatorColor = errorIndicatorColor,
            focusedTriggerBackgroundColor = focusedTriggerBackgroundColor,
            unfocusedTriggerBackgroundColor = unfocusedTriggerBackgroundColor,
            disabledTriggerBackgroundColor = disabledTriggerBackgroundColor,
            errorTriggerBackgroundColor = errorTriggerBackgroundColor,
            focusedTriggerIconColor = focusedTriggerIconColor,
            unfocusedTriggerIconColor = unfocusedTriggerIconColor,
            disabledTriggerIconColor = disabledTriggerIconColor,
            errorTriggerIconColor = errorTriggerIconColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            disabledLabelColor = disabledLabelColor,
            errorLabelColor = errorLabelColor
        )
    }

    @Composable
    internal fun textFieldColors(colors: KiteExposedDropdownMenuColors): TextFieldColors {
        // The unfocused trigger icon color goes into trailingIconColor. Because of that, Material
        // draws the trailing icon in that color whether the field is focused or not.
        // focusedTriggerIconColor only takes effect where the resolver's triggerIconColor is used.
        return TextFieldDefaults.textFieldColors(
            textColor = colors.textColor,
            disabledTextColor = colors.disabledTextColor,
            backgroundColor = colors.backgroundColor,
            focusedIndicatorColor = colors.focusedIndicatorColor,
            unfocusedIndicatorColor = colors.unfocusedIndicatorColor,
            disabledIndicatorColor = colors.disabledIndicatorColor,
            errorIndicatorColor = colors.errorIndicatorColor,
            trailingIconColor = colors.unfocusedTriggerIconColor,
            disabledTrailingIconColor = colors.disabledTriggerIconColor,
            errorTrailingIconColor = colors.errorTriggerIconColor,
            focusedLabelColor = colors.focusedLabelColor,
            unfocusedLabelColor = colors.unfocusedLabelColor,
            disabledLabelColor = colors.disabledLabelColor,
            errorLabelColor = colors.errorLabelColor
        )
    }
}
