/*
 * Supplies shared composable lambdas for the market language update bottom sheet. One is the OK
 * button label and the other is a preview that renders the sheet from a ShowNotification state
 * filled with fixed sample image, description and header strings.
 */
package com.velbelix.spectrumnews.noticias

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.MarketLanguageUpdateState

/**
 * As an object, each lambda is created once and is the same instance for every caller.
 */
object ComposableSingletonsMarketLanguageUpdateBottomSheet {
    /**
     * Styled the same way as the language mismatch sheet's secondary button text: centered,
     * primary color, button typography. Only the string resource differs.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
                Text(
                    text = stringResource(R.string.market_language_update_btn_ok),
                    textAlign = TextAlign.Center,
                    color = SpectrumNewsTheme.tokens.colorPrimary,
                    style = SpectrumNewsTheme.typography.button,
                )
            }

    // Preview of the bottom sheet with sample data
    val previewContent: @Composable () -> Unit = {
                MarketLanguageUpdateBottomSheet(
                    viewState = MarketLanguageUpdateState.ShowNotification(
                        imageUrl = "https://images.newsapp.example/is/image/logo?fmt=png-alpha",
                        description = "Original reporting from Spanish-language journalists in New York City.",
                        header = "Local News Now Available in Spanish from Example News",
                    ),
                )
            }
}
