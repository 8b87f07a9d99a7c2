/*
 * Lays out a centered, scrollable bottom-sheet body from a LanguageMismatchNotification. The
 * market language picks the brand logo and its accessibility label. The supportsPerAppLanguage
 * flag picks both the message text and the single action button, so those two always change
 * together. Taps go straight to the caller's lambdas, and the only state kept here is the scroll
 * position.
 */
package com.velbelix.spectrumnews.noticias

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.lanrofen.kite.compose.KiteBorderlessButton
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.components.SecondaryButton
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme

@Composable
fun LanguageMismatchBottomSheet(
    viewState: LanguageMismatchNotification,
    onCtaClicked: () -> Unit = { /* noop */ },
    onCloseClicked: () -> Unit = { /* noop */ },
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(SpectrumNewsTheme.tokens.spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Exact, case-sensitive match: "en" selects the Spectrum News logo and app_name label,
        // while any other value, including "EN" or "en-US", gets the Noticias assets.
        val isEnglish = viewState.marketLanguage == "en"
        Image(
            modifier = Modifier
                .padding(bottom = SpectrumNewsTheme.tokens.spacingXl)
                .height(dimensionResource(R.dimen.news_source_logo_height))
                .width(dimensionResource(R.dimen.news_source_logo_width)),
            painter = painterResource(if (isEnglish) R.drawable.ic_logo_spectrum_news_blue else R.drawable.ic_logo_noticias_blue),
            contentDescription = stringResource(if (isEnglish) R.string.app_name else R.string.spectrum_noticias),
            contentScale = ContentScale.Inside,
        )
        Text(
            modifier = Modifier.semantics { heading() },
            text = stringResource(R.string.language_mismatch_bottom_sheet_title),
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.title2
        )
        Text(
            modifier = Modifier
                .padding(
                    top = SpectrumNewsTheme.tokens.spacing2xs,
                    bottom = SpectrumNewsTheme.tokens.spacing2xl
                ),
            text = stringResource(
                if (viewState.supportsPerAppLanguage) {
                    R.string.language_mismatch_bottom_sheet_message
                } else {
                    R.string.language_mismatch_bottom_sheet_message_multi
                }
            ),
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.body,
        )
        // With per-app language support the button triggers onCtaClicked; otherwise a borderless
        // close button triggers onCloseClicked.
        if (viewState.supportsPerAppLanguage) {
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCtaClicked() }
            ) {
                Text(
                    text = stringResource(R.string.language_mismatch_bottom_sheet_cta)
                )
            }
        } else {
            KiteBorderlessButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCloseClicked() }
            ) {
                Text(
                    text = stringResource(R.string.close)
                )
            }
        }
    }
}

@Composable
fun LanguageMismatchBottomSheetPreview() {
    SpectrumNewsTheme {
        // supportsPerAppLanguage defaults to true, so this shows the English logo with the CTA
        // branch.
        LanguageMismatchBottomSheet(
            viewState = LanguageMismatchNotification(marketLanguage = "en"),
        )
    }
}
