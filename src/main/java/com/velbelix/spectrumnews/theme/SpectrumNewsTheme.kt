/*
 * Gives composables the current Kite tokens and typography under this app's theme name, reading
 * each from KiteTheme on every access.
 */
package com.velbelix.spectrumnews.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.lanrofen.kite.compose.KiteTheme
import com.lanrofen.kite.compose.KiteTypography
import com.lanrofen.kite.tokens.KiteTokens

@Suppress("unused")
object SpectrumNewsTheme {
    val tokens: KiteTokens
        @Composable @ReadOnlyComposable get() = KiteTheme.tokens

    val typography: KiteTypography
        @Composable @ReadOnlyComposable get() = KiteTheme.typography
}
