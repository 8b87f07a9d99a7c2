package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.lanrofen.kite.tokens.KiteTokens

/**
 * Contains functions to access the current theme values provided at the call site's position in
 * the hierarchy.
 */
public object KiteTheme {

    /**
     * Retrieves the current [KiteTokens] at the call site's position in the hierarchy.
     */
    public val tokens: KiteTokens
        /**
         * ReadOnlyComposable is allowed because the getter only reads a composition local and
         * writes nothing to the composition.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalKiteTokens.current

    /**
     * Retrieves the current [KiteTypography] at the call site's position in the hierarchy.
     */
    public val typography: KiteTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalKiteTypography.current
}
