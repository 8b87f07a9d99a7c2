package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color

/** Colours of an exposed dropdown menu field, built by [KiteExposedDropdownMenuDefaults.colors]. */
data class KiteExposedDropdownMenuColors(
    val textColor: Color,
    val disabledTextColor: Color,
    val backgroundColor: Color,
    val focusedIndicatorColor: Color,
    val unfocusedIndicatorColor: Color,
    val disabledIndicatorColor: Color,
    val errorIndicatorColor: Color,
    val focusedTriggerBackgroundColor: Color,
    val unfocusedTriggerBackgroundColor: Color,
    val disabledTriggerBackgroundColor: Color,
    val errorTriggerBackgroundColor: Color,
    val focusedTriggerIconColor: Color,
    val unfocusedTriggerIconColor: Color,
    val disabledTriggerIconColor: Color,
    val errorTriggerIconColor: Color,
    val focusedLabelColor: Color,
    val unfocusedLabelColor: Color,
    val disabledLabelColor: Color,
    val errorLabelColor: Color,
)
