/*
 * Renders a Compose screen that confirms the user's news location and lets them pick one of up to
 * two news sources, then save or continue. LocationConfirmationScreen reads a
 * LocationConfirmationViewState and chooses where the save button goes: in the Scaffold bottom bar
 * during onboarding, or at the end of the scrolling column otherwise. It then hands the body to
 * LocationConfirmationContent, which shows NewsLocationView and, when enabled, NewsSourceSelector.
 * Every user action goes upward through sendViewEvent as a LocationConfirmationViewEvent, and
 * nothing here changes the state itself. A single ScrollState is shared between the content column
 * and the bottom bar, so the bar can draw a top border while more content lies below.
 */
package com.velbelix.spectrumnews.location

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanrofen.kite.compose.KiteBorderlessButton
import com.lanrofen.kite.compose.KiteButton
import com.lanrofen.kite.compose.KiteChipDefaults
import com.lanrofen.kite.compose.KiteFilterChip
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.components.CenterAlignedTopAppBarWithAppLogo
import com.velbelix.spectrumnews.components.Loading
import com.velbelix.spectrumnews.components.ResponsiveLayout
import com.velbelix.spectrumnews.components.isLandscapeBuildEnabled
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.theme.SpectrumTokens
import com.velbelix.spectrumnews.viewmodel.LocationConfirmationViewEvent
import com.velbelix.spectrumnews.viewmodel.LocationConfirmationViewState
import com.velbelix.spectrumnews.viewmodel.NewsLocationItem
import com.velbelix.spectrumnews.viewmodel.NewsSourceItem

@Composable
fun LocationConfirmationScreen(
    onBackPressed: () -> Unit,
    viewState: LocationConfirmationViewState,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit
) {
    // Created here rather than in the bottom bar so the same instance drives the column's
    // verticalScroll and the bottom bar's canScrollForward check.
    val scrollState = rememberScrollState()
    val isLandscape = isLandscapeBuildEnabled()

    // The top bar gets a back callback only outside onboarding; during onboarding it receives
    // null.
    val backButton = if (!viewState.isOnboarding) onBackPressed else null

    Scaffold(
        topBar = { CenterAlignedTopAppBarWithAppLogo(backButton) },
        bottomBar = {
            // During onboarding the save button sits in the bottom bar
            if (viewState.isOnboarding && !viewState.isLoading && !viewState.hasError) {
                // During onboarding the bar is left out while loading or on error, so in those
                // states no continue action is on screen.
                LocationConfirmationBottomBar(scrollState, viewState, isLandscape, sendViewEvent)
            }
        },
        containerColor = SpectrumNewsTheme.tokens.colorSurface,
        contentWindowInsets = WindowInsets.systemBars
    ) { paddingValues ->

        // Outside onboarding the bottom inset padding is not applied
        val insetPadding = if (viewState.isOnboarding) {
            paddingValues
        } else {
            // Start and end insets are resolved against the current layout direction so
            // right-to-left layouts keep the correct side. The bottom is zeroed, so the column
            // reaches the screen bottom and the save button's own bottom padding provides the gap
            // instead.
            PaddingValues(
                start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                top = paddingValues.calculateTopPadding(),
                end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                bottom = 0.dp
            )
        }

        Box(
            modifier = Modifier
                .padding(insetPadding)
                .fillMaxSize()
        ) {
            // While loading, only the spinner is drawn, so neither the location nor the sources
            // nor an in-column save button appear.
            if (viewState.isLoading) {
                Loading()
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The lambda's isLandscape comes from ResponsiveLayout and shadows the outer
                    // value; the outer one is used only for the bottom bar.
                    ResponsiveLayout { isLandscape ->
                        LocationConfirmationContent(
                            isLandscape,
                            viewState,
                            sendViewEvent
                        )
                    }

                    // When the selector is visible, LocationConfirmationContent already draws the
                    // description beneath it, so this condition keeps it from appearing twice.
                    if (!viewState.showNewsSourceSelector && !viewState.hasError) {
                        NewsSourceDescription(viewState)
                    }

                    // Outside onboarding there is no bottom bar, so the save button is placed as
                    // the last element of the scrolling content.
                    if (!viewState.isOnboarding) {
                        Spacer(modifier = Modifier.weight(1f))
                        LocationConfirmationSaveButton(viewState, sendViewEvent)
                    }
                }
            }
        }
    }
}

@Composable
private fun LocationConfirmationBottomBar(
    scrollState: ScrollState,
    viewState: LocationConfirmationViewState,
    isLandscapeBuildEnabled: Boolean,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit

) {
    // The border strip uses the border colour only while the content can still scroll down;
    // otherwise it matches the surface and disappears. The modifier chain paints borderColor,
    // insets by 1dp at the top, then repaints the surface, so only a 1dp line at the top shows the
    // first colour.
    val borderColor = if (scrollState.canScrollForward) {
        SpectrumNewsTheme.tokens.borderColor
    } else {
        SpectrumNewsTheme.tokens.colorSurface
    }

    // Adds a border to top when there's scrollable content
    Box(
        modifier = Modifier
            .background(borderColor)
            .padding(top = 1.dp)
            .fillMaxWidth()
            .background(SpectrumNewsTheme.tokens.colorSurface)
            .run {
                // With navigation bar padding the button clears the system navigation area; the
                // else branch instead uses a fixed spacingMd bottom gap.
                if (viewState.isOnboarding || isLandscapeBuildEnabled) {
                    this.navigationBarsPadding()
                } else {
                    this.padding(bottom = SpectrumNewsTheme.tokens.spacingMd)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        LocationConfirmationSaveButton(viewState, sendViewEvent)
    }
}

@Composable
private fun LocationConfirmationSaveButton(
    viewState: LocationConfirmationViewState,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit
) {
    val onboardingSpacingMd = SpectrumNewsTheme.tokens.spacingMd
    val onboardingSpacingXs = SpectrumNewsTheme.tokens.spacingXs
    val onboardingSpacingXl = SpectrumNewsTheme.tokens.spacingXl

    // Both modes send the same OnSaveRegionClicked event; only the label and the padding differ.
    KiteButton(
        onClick = { sendViewEvent(LocationConfirmationViewEvent.OnSaveRegionClicked) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                if (viewState.isOnboarding) {
                        // In the bottom bar the button gets symmetric padding (spacingMd sides,
                        // spacingXs top and bottom). In the scrolling column it gets spacingXl at
                        // the bottom so it does not sit against the screen edge.
                        PaddingValues(
                            horizontal = onboardingSpacingMd,
                            vertical = onboardingSpacingXs
                        )
                } else {
                    PaddingValues(
                        start = onboardingSpacingMd,
                        top = onboardingSpacingXs,
                        end = onboardingSpacingMd,
                        bottom = onboardingSpacingXl
                    )
                }
            )
    ) {
        Text(
            text = if (viewState.isOnboarding) {
                    // The label reads continue during onboarding and save otherwise.
                    stringResource(R.string.continue_text)
            } else {
                stringResource(R.string.save_text)
            }
        )
    }
}

@Composable
fun LocationConfirmationContent(
    isLandscapeBuildEnabled: Boolean,
    viewState: LocationConfirmationViewState,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit
) {
    // The location block is always drawn, even on error, because it also carries the error title
    // and the change-location button.
    NewsLocationView(
        isLandscapeBuildEnabled = isLandscapeBuildEnabled,
        errorText = viewState.errorTitle,
        hasError = viewState.hasError,
        showNewsSourceSelector = viewState.showNewsSourceSelector,
        newsLocationItem = viewState.newsLocationItem,
        sendViewEvent = sendViewEvent
    )

    if (viewState.showNewsSourceSelector) {
        // Start alignment applies to the selector and the description stacked below it; each of
        // them centres its own text over its full width.
        Column(horizontalAlignment = Alignment.Start) {
            NewsSourceSelector(
                viewState.newsSourceItems,
                sendViewEvent
            )
            NewsSourceDescription(viewState)
        }
    }
}

@Composable
private fun NewsSourceDescription(viewState: LocationConfirmationViewState) {
    // The description comes from the first item with isSelected set. It resolves to null, and
    // nothing is drawn, when there is an error, when no item is selected, or when the selected
    // item has no sourceDescription.
    val textInfo = (if (viewState.hasError) {
        null
    } else {
        viewState.newsSourceItems.find { it.isSelected }
    })?.sourceDescription

    if (textInfo != null) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = if (viewState.showNewsSourceSelector) {
                        0.dp
                    } else {
                        SpectrumNewsTheme.tokens.spacing2xl
                    }
                ),
            text = textInfo,
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.body
        )
    }
}

@Composable
private fun NewsLocationView(
    isLandscapeBuildEnabled: Boolean,
    errorText: String,
    hasError: Boolean = false,
    showNewsSourceSelector: Boolean = false,
    newsLocationItem: NewsLocationItem?,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit
) {
    val onboardingSpacingMd = SpectrumNewsTheme.tokens.spacingMd
    val onboardingSpacingXl = SpectrumNewsTheme.tokens.spacingXl

    // Half width is used only when landscape, error-free and showing the selector together; every
    // other combination takes the full width.
    val modifier = if (isLandscapeBuildEnabled && !hasError && showNewsSourceSelector) {
        Modifier.fillMaxWidth(0.5f)
    } else {
        Modifier.fillMaxWidth()
    }

    // Landscape uses the half-size image dimension; portrait uses the full-size one.
    val dimensionId = if (isLandscapeBuildEnabled) {
        R.dimen.news_locations_source_image_half_size
    } else {
        R.dimen.news_locations_source_image_size
    }

    // The same drawable serves as the loading placeholder and the failure image, so a missing or
    // broken URL still shows a picture.
    val thisPlaceholder = painterResource(R.drawable.news_locations_source_onboarding_2)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no location item the model falls back to an empty string rather than null.
        AsyncImage(
            model = newsLocationItem?.imageUrl ?: "",
            contentDescription = null, // decorative.
            modifier = Modifier
                .padding(onboardingSpacingMd)
                .size(dimensionResource(dimensionId)),
            placeholder = thisPlaceholder,
            error = thisPlaceholder
        )
        // Marked as a heading so screen readers can jump to it. It shows the error title on error,
        // the city and state otherwise, and an empty string if there is no item.
        Text(
            modifier = Modifier.semantics { heading() },
            text = if (hasError) {
                errorText
            } else {
                newsLocationItem?.cityState ?: ""
            },
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.title1
        )

        // The change-location button stays available in the error state, giving the user a way to
        // recover.
        KiteBorderlessButton(
            onClick = { sendViewEvent(LocationConfirmationViewEvent.OnChangeLocationClicked) },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.change_location)
            )
        }

        // The caution icon has no content description, so the message text below is what screen
        // readers announce for the error.
        if (hasError) {
            Icon(
                painter = painterResource(R.drawable.ki_caution_circle),
                contentDescription = null,
                modifier = Modifier.padding(top = onboardingSpacingXl),
                tint = SpectrumNewsTheme.tokens.colorNegative
            )
            Text(
                modifier = Modifier.padding(
                    top = SpectrumNewsTheme.tokens.spacingXs,
                    bottom = onboardingSpacingMd
                ),
                text = stringResource(R.string.onboarding_error),
                textAlign = TextAlign.Center,
                style = SpectrumNewsTheme.typography.body
            )
        }
    }
}

@Composable
private fun NewsSourceItemView(
    modifier: Modifier = Modifier,
    item: NewsSourceItem,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit
) {
    // A selected source gets the extra-thick border in the radio-selected colour; unselected ones
    // get the default width and colour. The same values feed both the card border and the chip
    // border so the two match.
    val borderWidth = if (item.isSelected) {
        with(SpectrumTokens) { SpectrumNewsTheme.tokens.borderWidthExtraThick }
    } else {
        SpectrumNewsTheme.tokens.borderWidth
    }
    val borderColor = if (item.isSelected) {
        SpectrumNewsTheme.tokens.radioSelectedBorderColor
    } else {
        SpectrumNewsTheme.tokens.borderColor
    }
    val newsSourceShape = RoundedCornerShape(SpectrumNewsTheme.tokens.size16)
    val spacingXsHalf = SpectrumNewsTheme.tokens.layout2xs
    val placeholderImage = painterResource(R.drawable.placeholder_wide)
    val context = LocalContext.current
    val selectedContentDescription = item.contentDescription(context)
    val chipBorder = KiteChipDefaults.border(borderWidth = borderWidth, borderColor = borderColor)
    val chipColors = KiteChipDefaults.colors(
        backgroundColor = SpectrumNewsTheme.tokens.colorSurface,
        selectedBackgroundColor = SpectrumNewsTheme.tokens.colorPrimary,
    )

    // Holds the chip's own measured height, since onGloballyPositioned below is attached to the
    // chip. It starts at 0dp, so the first frame draws the chip unshifted; once measured, a 32dp
    // chip is offset by 16dp and ends up centred on the card's bottom edge.
    var logoHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val spacingSm = SpectrumNewsTheme.tokens.spacingSm

    // The outer vertical spacingSm padding leaves room below the card for the half of the chip
    // that is pushed past its bottom edge.
    Box(
        modifier = modifier.padding(
            horizontal = SpectrumNewsTheme.tokens.spacingXs,
            vertical = spacingSm
        ),
        contentAlignment = Alignment.Center
    ) {
        // The whole card is the selectable radio button and carries the item's content
        // description. Because the chip and its text are hidden from accessibility, a screen
        // reader announces one radio item per source.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = newsSourceShape
                )
                .clip(newsSourceShape)
                .selectable(
                    selected = item.isSelected,
                    onClick = {
                        sendViewEvent(LocationConfirmationViewEvent.OnNewsSourceSelected(item))
                    },
                    role = Role.RadioButton
                )
                .semantics {
                    contentDescription = selectedContentDescription
                },
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Inside keeps the logo at its natural size unless it exceeds the fixed
            // width and height box, in which case it is shrunk to fit.
            AsyncImage(
                model = item.logoUrl,
                modifier = Modifier
                    .padding(
                        horizontal = SpectrumNewsTheme.tokens.spacing2xl,
                        vertical = spacingXsHalf
                    )
                    .height(dimensionResource(R.dimen.news_source_logo_height))
                    .width(dimensionResource(R.dimen.news_source_logo_width)),
                contentDescription = null, // decorative.
                contentScale = ContentScale.Inside,
                placeholder = placeholderImage,
                error = placeholderImage
            )
        }
        // Tapping the chip sends the same OnNewsSourceSelected event as the card, so either target
        // selects the source. The empty leadingIcon lambda supplies no icon content.
        KiteFilterChip(
            selected = item.isSelected,
            onClick = { sendViewEvent(LocationConfirmationViewEvent.OnNewsSourceSelected(item)) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = logoHeight / 2)
                .semantics { hideFromAccessibility() }
                .onGloballyPositioned { coordinates ->
                    logoHeight = with(density) { coordinates.size.height.toDp() }
                },
            border = chipBorder,
            colors = chipColors,
            leadingIcon = {},
        ) {
            // Selected chips use on-primary text over the primary background set in chipColors;
            // unselected ones use normal text on the surface colour.
            val languageText = item.language(context)
            val textColor = if (item.isSelected) {
                SpectrumNewsTheme.tokens.colorOnPrimary
            } else {
                SpectrumNewsTheme.tokens.colorText
            }
            Text(
                text = languageText,
                color = textColor,
                // The outer item's content description is read instead of the chip text.
                modifier = Modifier.semantics { hideFromAccessibility() },
                style = SpectrumNewsTheme.typography.caption2
            )
        }
    }
}

@Composable
fun NewsSourceSelector(
    newsSourceItems: List<NewsSourceItem>,
    sendViewEvent: (LocationConfirmationViewEvent) -> Unit
) {
    val onboardingSpacingMd = SpectrumNewsTheme.tokens.spacingMd
    val onboardingSpacingSm = SpectrumNewsTheme.tokens.spacingSm
    val onboardingSpacingXs = SpectrumNewsTheme.tokens.spacingXs

    Column(
        modifier = Modifier
            .padding(bottom = onboardingSpacingMd),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.select_your_news_source),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() }
                .padding(top = onboardingSpacingMd, bottom = onboardingSpacingSm),
            color = SpectrumNewsTheme.tokens.colorTextSecondary,
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.title3
        )
        // selectableGroup groups the item cards as one radio group for accessibility.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup()
                .padding(bottom = onboardingSpacingXs),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the first two items are drawn, and any further entries are ignored. Each gets
            // weight 1, so two items split the row evenly and a single item fills it.
            newsSourceItems.take(2).forEach {
                NewsSourceItemView(
                    Modifier.weight(1f),
                    it,
                    sendViewEvent
                )
            }
        }
    }
}

/**
 * The preview state has isLoading set to true, so it renders the top bar with a back callback and
 * the loading indicator; the sample sources are not displayed.
 */
@Preview(showBackground = true)
@Composable
fun LocationConfirmationScreenPreview() {
    SpectrumNewsTheme {
        LocationConfirmationScreen(
            onBackPressed = {},
            viewState = LocationConfirmationViewState(
                isOnboarding = false,
                isLoading = true,
                newsSourceItems = listOf(
                    NewsSourceItem(
                        name = "Sample News",
                        isSelected = true,
                        logoUrl = "",
                        isLocal = false,
                        sourceDescription = null
                    ),
                    NewsSourceItem(
                        name = "Sample News Español",
                        isSelected = false,
                        logoUrl = "",
                        isLocal = true,
                        sourceDescription = null
                    )
                ),
                newsLocationItem = NewsLocationItem()
            ),
            sendViewEvent = {  }
        )
    }
}
