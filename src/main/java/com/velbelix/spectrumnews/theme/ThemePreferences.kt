/*
 * Holds the chosen Theme as Compose state, starting at Kite, so composables that read it recompose
 * on assignment.
 */
package com.velbelix.spectrumnews.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object ThemePreferences {
    var theme: Theme by mutableStateOf(Theme.Kite)
}
