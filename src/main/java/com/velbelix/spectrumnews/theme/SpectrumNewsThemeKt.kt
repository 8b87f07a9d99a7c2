/*
 * Wraps content in KiteTheme. It uses the Spectrum dark tokens only when dark mode is on and the
 * theme is Kite, and the light tokens otherwise.
 */
package com.velbelix.spectrumnews.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.lanrofen.kite.compose.KiteTheme

@Suppress("unused")
@Composable
fun SpectrumNewsTheme(
    theme: Theme? = ThemePreferences.theme,
    darkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // A null or non-Kite theme falls back to light tokens, even in dark mode.
    val themeTokens = when {
        darkMode && theme == Theme.Kite -> SpectrumNewsTokensDark()
        else -> SpectrumNewsTokensLight()
    }
    KiteTheme(themeTokens, content)
}
