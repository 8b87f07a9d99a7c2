/*
 * Renders a scrollable, centered notification panel from a
 * MarketLanguageUpdateState.ShowNotification value: a remotely loaded logo, a heading, a
 * description and one confirm button. The panel holds no state and never dismisses itself. The
 * button only forwards to onButtonClicked, so the caller decides what happens next. A preview
 * supplies sample text from string resources.
 */
package com.velbelix.spectrumnews.noticias

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.tooling.preview.Preview

import coil3.compose.AsyncImage

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.components.SecondaryButton
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.MarketLanguageUpdateState

/**
 * Every visible text and image comes from viewState, so the panel redraws only when the caller
 * passes a new ShowNotification. The default empty lambda makes the button do nothing unless a
 * handler is given.
 */
@Composable
fun MarketLanguageUpdateBottomSheet(
    viewState: MarketLanguageUpdateState.ShowNotification,
    onButtonClicked: () -> Unit = {}
) {
    // verticalScroll is applied before padding, so the padding sits inside the scrolled content
    // and moves with it. The scroll keeps long descriptions reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(SpectrumNewsTheme.tokens.spacingMd),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the logo as decorative for accessibility services. The
        // placeholder shows while the image loads, and ContentScale.Inside fits the image within
        // the fixed logo box without enlarging smaller images.
        AsyncImage(
            model = viewState.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = SpectrumNewsTheme.tokens.spacingXl)
                .height(dimensionResource(id = R.dimen.news_source_logo_height))
                .width(dimensionResource(id = R.dimen.news_source_logo_width)),
            placeholder = painterResource(id = R.drawable.placeholder_wide),
            contentScale = ContentScale.Inside,
        )
        // The heading semantics let screen-reader users jump straight to this title.
        Text(
            text = viewState.header,
            modifier = Modifier.semantics { heading() },
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.title2
        )
        Text(
            text = viewState.description,
            modifier = Modifier.padding(
                top = SpectrumNewsTheme.tokens.spacing2xs,
                bottom = SpectrumNewsTheme.tokens.spacing2xl
            ),
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.body,
        )
        // Unlike the other texts, the button label is a fixed string resource rather than a value
        // from viewState.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onButtonClicked()
            }
        ) {
            Text(text = stringResource(id = R.string.market_language_update_btn_ok))
        }
    }
}

@Preview
@Composable
fun MarketLanguageUpdateBottomSheetPreview() {
    // The theme wrapper is needed because the panel reads its spacing tokens and typography from
    // SpectrumNewsTheme.
    SpectrumNewsTheme {
        MarketLanguageUpdateBottomSheet(
            MarketLanguageUpdateState.ShowNotification(
                header = stringResource(id = R.string.market_language_update_title_2),
                description = stringResource(id = R.string.market_language_update_description_2),
                imageUrl = ""
            )
        )
    }
}
