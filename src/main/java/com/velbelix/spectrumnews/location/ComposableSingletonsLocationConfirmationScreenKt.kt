/*
 * Holds ready-made composable lambdas for the location confirmation screen: the change-location
 * label, a checkmark icon and a sample screen. Each is stored as a value on an object, so it is
 * built once and the same instance is handed out on every use. The sample builds a
 * LocationConfirmationViewState with a fixed title, a location whose first argument is empty and
 * two news sources. It then renders LocationConfirmationScreen with empty callbacks, so
 * interactions do nothing.
 */
package com.velbelix.spectrumnews.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanrofen.kite.icons.Checkmark
import com.lanrofen.kite.icons.KiteIcons
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.LocationConfirmationViewState
import com.velbelix.spectrumnews.viewmodel.NewsLocationItem
import com.velbelix.spectrumnews.viewmodel.NewsSourceItem

internal object `ComposableSingletons$LocationConfirmationScreenKt` {
    /**
     * The RowScope receiver lets this label be passed where a row-scoped content slot is expected,
     * and its text comes from a string resource.
     */
    internal val `lambda$1934095912`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.change_location))
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it;
     * the tint comes from the theme's on-primary colour token.
     */
    internal val `lambda$_1040561043`: @Composable () -> Unit = {
        Icon(
            KiteIcons.Checkmark,
            contentDescription = null,
            tint = SpectrumNewsTheme.tokens.colorOnPrimary
        )
    }

    // Sample screen content with placeholder sources
    internal val `lambda$279880033`: @Composable () -> Unit = {
        val uiState = LocationConfirmationViewState(
            title = "Where Do You Call Home?",
            messageForTesting = false,
            isSearchError = false,
            locationItem = NewsLocationItem("", "New York City, NY"),
            sources = listOf(
                NewsSourceItem(
                    "https://images.brand.example/logo.png?fmt=png-alpha",
                    false,
                    true,
                    "Metro 1",
                    "Breaking news, local headlines, weather alerts, live streaming video and more from Metro 1."
                ),
                NewsSourceItem(
                    "https://images.brand.example/logo.png?fmt=png-alpha",
                    true,
                    false,
                    "Metro Español",
                    "Artículos de noticias exclusivos y canales en vivo de periodistas en español en Metro Español."
                )
            )
        )
        LocationConfirmationScreen(
            {},
            uiState,
            {}
        )
    }
}
