/*
 * Chooses a side-by-side or stacked layout for a screen's sections. ResponsiveLayout asks
 * isLandscapeBuildEnabled, which checks the window width and a build flag. It then wraps the
 * caller's content in a Row or a Column that share one padded modifier, and passes the chosen mode
 * into content.
 */
package com.velbelix.spectrumnews.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

@Composable
fun isLandscapeBuildEnabled(): Boolean {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Landscape layout only applies from a window width of 600dp upwards
    return windowSizeClass.isWidthAtLeastBreakpoint(600) && BuildConfig.LANDSCAPE_ENABLED!!
}

@Composable
fun ResponsiveLayout(
    content: @Composable (isLandscapeBuildEnabled: Boolean) -> Unit,
) {
    // Both branches share this modifier, so they get the same width and padding.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = SpectrumNewsTheme.tokens.spacingMd)

    if (isLandscapeBuildEnabled()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            content(true)
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content(false)
        }
    }
}
