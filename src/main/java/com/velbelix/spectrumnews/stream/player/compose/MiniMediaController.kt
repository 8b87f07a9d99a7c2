/*
 * Draws a full-width playback strip from one media state: square artwork, a one-line scrolling
 * title, a status line, a close button, a play/pause button that trades places with a spinner
 * while loading, and a thin progress bar along the bottom. Every piece sits in one
 * ConstraintLayout positioned by three guidelines and a start barrier, so the text column gets
 * exactly the width the right-hand controls leave free. Data flows one way: each recomposition
 * reads MediaUiState, and taps go back out through the callbacks, with a tap on the strip body
 * opening the expanded controller. The preview functions render it with fixed data inside the
 * theme.
 */
package com.velbelix.spectrumnews.stream.player.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.lanrofen.kite.compose.KiteCircularProgressIndicator
import com.lanrofen.kite.compose.KiteLinearProgressIndicator
import com.velbelix.agency.lib.common.isScreenReaderOn
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState

/**
 * Mini controller Composable that shows a small widget that aligns to the bottom of the screen
 * to control playback.
 *
 * @param mediaUiState: current casting state;
 * @param openExpandedController: click handler;
 * @param onPlayPauseClick: play/pause click handler;
 * @param onCloseClick: close click handler;
 */

private const val PROGRESS_ANIMATION_DURATION_MILLISECONDS = 1500

/**
 * Holds no state of its own beyond the progress animation; everything shown is recomputed from
 * mediaUiState. onPlayPauseClick gets the isPlaying value from the moment of the tap, so true
 * means "currently playing" and the caller picks the opposite action.
 */
@Composable
fun MiniMediaController(
    mediaUiState: MediaUiState,
    openExpandedController: () -> Unit,
    onPlayPauseClick: (Boolean) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The border, clip and shadow use the same top-rounded shape so outline and shadow agree. Clip
    // precedes background and clickable so the fill and press ripple stay inside the rounded
    // corners. Taps not consumed by the buttons fall through to openExpandedController.
    ConstraintLayout(
        modifier =
            Modifier
                .border(
                    width = SpectrumNewsTheme.tokens.size1,
                    color = SpectrumNewsTheme.tokens.colorGray20.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(
                        topStart = SpectrumNewsTheme.tokens.size16,
                        topEnd = SpectrumNewsTheme.tokens.size16,
                    ),
                )
                .clip(
                    RoundedCornerShape(
                        topStart = SpectrumNewsTheme.tokens.size16,
                        topEnd = SpectrumNewsTheme.tokens.size16,
                    ),
                )
                .shadow(
                    elevation = SpectrumNewsTheme.tokens.elevation3,
                    shape = RoundedCornerShape(
                        topStart = SpectrumNewsTheme.tokens.size16,
                        topEnd = SpectrumNewsTheme.tokens.size16,
                    ),
                )
                .background(
                    color = SpectrumNewsTheme.tokens.colorGray10,
                )
                .clickable(
                    onClick = openExpandedController,
                )
                .fillMaxWidth(),
    ) {
        // Insets: content starts spacingMd from the left and spacingXs from the top, and the last
        // size14 at the bottom is reserved for the progress bar.
        val artworkGuideline = createGuidelineFromStart(SpectrumNewsTheme.tokens.spacingMd)
        val topGuideline = createGuidelineFromTop(SpectrumNewsTheme.tokens.spacingXs)
        val progressBarGuideline = createGuidelineFromBottom(SpectrumNewsTheme.tokens.size14)

        // Destructured in order from createRefs, so adding a view means adding a name here.
        val (
            artworkRef,
            titleRef,
            subtitleRef,
            progressRef,
            playPauseRef,
            closeButtonRef,
            linearProgressRef,
        ) = createRefs()

        AsyncImage(
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(mediaUiState.imageUrl)
                    .build(),
            contentDescription = mediaUiState.title,
            modifier =
                Modifier
                    .size(dimensionResource(id = R.dimen.podcast_banner_album_art))
                    .clip(RoundedCornerShape(SpectrumNewsTheme.tokens.sizeRadiusMd))
                    .constrainAs(artworkRef) {
                        // Linking both top and bottom centres the artwork vertically between the
                        // top and progress-bar guidelines.
                        start.linkTo(artworkGuideline)
                        top.linkTo(topGuideline)
                        bottom.linkTo(progressBarGuideline)
                    },
            contentScale = ContentScale.Crop,
        )

        // Resolves to the leftmost start among the three controls. Spinner and play/pause share
        // one slot, and Invisible still reserves space, so the barrier and title width do not jump
        // when loading toggles.
        val barrier =
            createStartBarrier(
                closeButtonRef,
                progressRef,
                playPauseRef,
            )

        // Token values are read here because the constraint blocks are plain, non-composable
        // lambdas.
        val spacingXs = SpectrumNewsTheme.tokens.spacingXs

        // maxLines = 1 plus basicMarquee makes a too-long title scroll sideways after a 3000 ms
        // pause instead of wrapping; heading semantics mark it as a heading for screen readers.
        Text(
            text = mediaUiState.title,
            style = SpectrumNewsTheme.typography.caption2,
            maxLines = 1,
            modifier =
                Modifier
                    .basicMarquee(
                        initialDelayMillis = 3000,
                    )
                    .constrainAs(titleRef) {
                        // fillToConstraints sets the width exactly from artwork end plus spacingXs
                        // to the barrier. Top-to-artwork, bottom-to-subtitle and
                        // subtitle-to-artwork-bottom form a vertical chain that stacks both lines
                        // within the artwork's height.
                        start.linkTo(artworkRef.end, margin = spacingXs)
                        top.linkTo(artworkRef.top)
                        end.linkTo(barrier)
                        bottom.linkTo(subtitleRef.top)
                        width = Dimension.fillToConstraints
                    }
                    .semantics { heading() },
        )

        Text(
            text = if (mediaUiState.deviceName.isEmpty()) {
                mediaUiState.subtitle
            } else {
                stringResource(
                    id = R.string.casting_to_device,
                    mediaUiState.deviceName,
                )
            },
            style = SpectrumNewsTheme.typography.caption2,
            color = SpectrumNewsTheme.tokens.colorGray30,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier =
                Modifier
                    .constrainAs(subtitleRef) {
                        // Same start and end as the title, so both lines share one column; this
                        // line ellipsizes rather than scrolls.
                        start.linkTo(titleRef.start)
                        top.linkTo(titleRef.bottom)
                        end.linkTo(titleRef.end)
                        bottom.linkTo(artworkRef.bottom)
                        width = Dimension.fillToConstraints
                    },
        )

        val spacing2xs = SpectrumNewsTheme.tokens.spacing2xs

        IconButton(
            onClick = onCloseClick,
            modifier =
                Modifier
                    .constrainAs(closeButtonRef) {
                        // Pinned to the parent end and centred between the guidelines; the spinner
                        // and play/pause button anchor to its start, top and bottom, so they sit
                        // directly to its left on the same centre line.
                        end.linkTo(parent.end, margin = spacing2xs)
                        top.linkTo(topGuideline)
                        bottom.linkTo(progressBarGuideline)
                    },
        ) {
            CloseIcon()
        }

        // size is applied before padding, so the 10 dp inset shrinks the drawn indicator inside a
        // button-sized box.
        KiteCircularProgressIndicator(
            modifier =
                Modifier
                    .size(dimensionResource(id = R.dimen.standard_button_height))
                    .padding(10.dp)
                    .constrainAs(progressRef) {
                        top.linkTo(closeButtonRef.top)
                        end.linkTo(closeButtonRef.start)
                        bottom.linkTo(closeButtonRef.bottom)
                        // Visibility is the inverse of the play/pause button's, so exactly one of
                        // the two shows for any isLoading value.
                        visibility =
                            if (mediaUiState.isLoading) {
                                Visibility.Visible
                            } else {
                                Visibility.Invisible
                            }
                    },
        )

        IconButton(
            onClick = { onPlayPauseClick(mediaUiState.isPlaying) },
            modifier =
                Modifier
                    .constrainAs(playPauseRef) {
                        top.linkTo(closeButtonRef.top)
                        end.linkTo(closeButtonRef.start)
                        bottom.linkTo(closeButtonRef.bottom)
                        visibility =
                            if (mediaUiState.isLoading) {
                                Visibility.Invisible
                            } else {
                                Visibility.Visible
                            }
                    },
        ) {
            PlayPauseIcon(mediaUiState)
        }

        // Each new progress target animates from the current displayed value over 1500 ms with
        // FastOutSlowIn easing, smoothing jumps between state updates.
        val progressState by
            animateFloatAsState(
                targetValue = mediaUiState.progress,
                animationSpec =
                    tween(
                        durationMillis = PROGRESS_ANIMATION_DURATION_MILLISECONDS,
                        easing = FastOutSlowInEasing,
                    ),
                label = "progress",
            )

        KiteLinearProgressIndicator(
            progress =
                if (LocalContext.current.isScreenReaderOn()) {
                    mediaUiState.progress
                } else {
                    progressState
                },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .constrainAs(linearProgressRef) {
                        // Spans the full width and fills the size14 strip between the progress
                        // guideline and the bottom edge.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(progressBarGuideline)
                        bottom.linkTo(parent.bottom)
                    },
        )
    }
}

/**
 * Rendered in light and dark variants; the theme wrapper is needed because the controller reads
 * theme tokens and typography.
 */
@PreviewLightDark
@Composable
fun CastMiniControllerPreview() {
    SpectrumNewsTheme {
        CastMiniControllerPreviewContent()
    }
}

/**
 * Tinted colorPrimary, with the acc_dismiss string as its spoken label.
 */
@Composable
fun CloseIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(id = R.string.acc_dismiss),
        tint = SpectrumNewsTheme.tokens.colorPrimary
    )
}

/**
 * Pause while the media plays, play otherwise.
 */
@Composable
fun PlayPauseIcon(mediaUiState: MediaUiState) {
    // Image and spoken label switch together on isPlaying, so the announced action matches the
    // icon; the tint differs from the close icon's.
    Icon(
        painter = painterResource(id = if (mediaUiState.isPlaying) R.drawable.btn_pause_large else R.drawable.btn_play_large),
        contentDescription = stringResource(id = if (mediaUiState.isPlaying) R.string.pause else R.string.play),
        tint = SpectrumNewsTheme.tokens.colorPrimary50,
    )
}

/**
 * The mini controller with a fixed state; the three empty lambdas make every callback a no-op.
 */
@Composable
fun CastMiniControllerPreviewContent() {
    // isLoading = true makes the preview show the spinner in place of play/pause, and the
    // non-empty deviceName selects the casting line over the subtitle.
    MiniMediaController(
        MediaUiState(
            currentTimeMilliseconds = 2_040_000,
            deviceName = "Living Room TV",
            durationMilliseconds = 3_060_000,
            endTime = "17:00",
            imageUrl = "https://www.google.com",
            isPlaying = true,
            isLoading = true,
            title = "Live Updates: Very Important News. Very Important News",
            startTime = "34:00"
        ),
        {},
        {},
        {}
    )
}
