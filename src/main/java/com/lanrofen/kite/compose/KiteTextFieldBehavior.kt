package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Allows replacing the default behavior of the text field with a custom behavior.
 *
 * Behavior objects are expected to be stateless and instances may be shared between text fields.
 * All necessary state must be obtained from the [KiteTextFieldState] provided to methods.
 *
 * If implementing, ensure the composable functions are shallow and hoisted limiting recomposition.
 */
public interface KiteTextFieldBehavior {

    /**
     * Provides a composable function for a custom trailing icon.
     *
     * Return null to use the default behavior.
     */
    public fun getTrailingIcon(state: KiteTextFieldState): (@Composable () -> Unit)? = null

    /**
     * Provides a custom visual transformation.
     *
     * Return null to use the default behavior.
     */
    public fun getVisualTransformation(state: KiteTextFieldState): VisualTransformation? = null

    /**
     * Empty companion so behaviors can be declared as extension members on
     * KiteTextFieldBehavior.Companion and reached as KiteTextFieldBehavior.Name without touching
     * this interface.
     */
    public companion object
}
