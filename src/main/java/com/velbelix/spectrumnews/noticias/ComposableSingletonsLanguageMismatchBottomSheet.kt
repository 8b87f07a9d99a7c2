/*
 * Holds the composable lambdas used by the language mismatch bottom sheet as vals of a single
 * object, so the same lambda instances are reused wherever they are referenced. They cover the
 * call-to-action label, the close label and a preview with sample data.
 */
package com.velbelix.spectrumnews.noticias

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

object ComposableSingletonsLanguageMismatchBottomSheet {
    /**
     * Centered label in the theme's primary color and button typography. The RowScope receiver
     * means it can only be invoked inside a row scope, such as a button's content.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
                Text(
                    text = stringResource(R.string.language_mismatch_bottom_sheet_cta),
                    textAlign = TextAlign.Center,
                    color = SpectrumNewsTheme.tokens.colorPrimary,
                    style = SpectrumNewsTheme.typography.button,
                )
            }

    /**
     * Uses the default Text styling, unlike secondaryButtonContent, which sets alignment, color
     * and typography.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
                Text(
                    stringResource(R.string.close_button)
                )
            }

    // Preview of the bottom sheet with sample data
    val previewContent: @Composable () -> Unit = {
                LanguageMismatchBottomSheet(
                    viewState = LanguageMismatchNotification(
                        marketLanguage = "en",
                        supportsPerAppLanguage = true
                    ),
                )
            }
}
