package com.lanrofen.kite.compose

import androidx.compose.ui.text.input.TextFieldValue

/**
 * A class representing the current state of the text field for use by custom behavior.
 */
public class KiteTextFieldState(
    public val value: TextFieldValue,
    public val onValueChange: (TextFieldValue) -> Unit,
    public val enabled: Boolean,
    public val readOnly: Boolean,
    public val isError: Boolean,
    public val hasFocus: Boolean,
)
