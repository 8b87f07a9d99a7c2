package com.lanrofen.kite.compose

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The default clear text behavior.
 *
 * When configured, a "clear text" button is shown when the text field has text and is focused.
 */
public class KiteTextFieldClearTextBehavior : KiteTextFieldBehavior {

    /**
     * Always returns a lambda, so the default trailing icon is never used here; the lambda emits
     * nothing when the button should be hidden.
     */
    override fun getTrailingIcon(state: KiteTextFieldState): (@Composable () -> Unit) = {
        val context = LocalContext.current

        val accessibilityManager = remember {
            // Remembered so the system service lookup runs once and not on every recomposition.
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        }

        val clearButtonVisible = (
            state.value.text.isNotEmpty() ||
                // if screen reader is enabled, always show the button
                // to assist with screen reader users navigating around blank TextFields
                accessibilityManager.isTouchExplorationEnabled
            ) &&
            state.enabled &&
            !state.readOnly &&
            state.hasFocus

        if (clearButtonVisible) {
            val focusManager = LocalFocusManager.current

            // Tracks focus of the clear button itself, which is separate from state.hasFocus for
            // the text field.
            var hasFocus by remember { mutableStateOf(false) }
            val focusModifier = Modifier.onFocusChanged { hasFocus = it.isFocused }

            // The click lambda reads hasFocus through the state delegate at click time, so focus
            // changes need not recreate it.
            val clearButtonOnClick = remember(state, focusManager) {
                {
                    state.onValueChange(TextFieldValue())

                    if (hasFocus) {
                        // Clearing empties the text, which usually hides this button, so focus
                        // steps back instead of staying on a removed node.
                        focusManager.moveFocus(FocusDirection.Previous)
                    }
                }
            }

            KiteTextFieldClearTextButton(
                onClick = clearButtonOnClick,
                modifier = focusModifier,
            )
        }
    }
}
