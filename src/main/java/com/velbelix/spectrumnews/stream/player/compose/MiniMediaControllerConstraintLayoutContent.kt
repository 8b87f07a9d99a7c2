/*
 * Builds the mini media controller inside a ConstraintLayoutScope: artwork on the left, a
 * scrolling title above a subtitle or casting line, a close button at the far end with a
 * play/pause button or loading spinner beside it, and a progress bar along the bottom. Each run
 * resets the scope, then declares every reference and constraint again from mediaUiState. It then
 * schedules MiniMediaControllerConstraintSetLambda as a SideEffect, so the finished constraint set
 * is captured only after composition succeeds. The contentTracker, compositionSource, start, end
 * and channel values are supplied by the caller and shared with it.
 */
package com.velbelix.spectrumnews.stream.player.compose

import android.annotation.SuppressLint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.Visibility
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.lanrofen.kite.compose.KiteCircularProgressIndicator
import com.lanrofen.kite.compose.KiteLinearProgressIndicator
import com.velbelix.agency.lib.common.isScreenReaderOn
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState
import kotlinx.coroutines.channels.Channel

/**
 * onPlayPauseClick receives the same mediaUiState this content was drawn from, so the caller sees
 * the isPlaying value that chose the icon.
 */
internal class MiniMediaControllerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val mediaUiState: MediaUiState,
    private val onCloseClick: () -> Unit,
    private val onPlayPauseClick: (MediaUiState) -> Unit
) {
    /**
     * The suppression covers the context.getString calls inside the semantics blocks below.
     */
    @SuppressLint("LocalContextGetResourceValueCall")
    @Composable
    operator fun invoke(): Unit = with(scope) {
        // Written on every run of this content, before any constraints are declared, so readers of
        // the shared tracker can tell that the content ran again.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded elsewhere is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints from the previous run so that this pass declares them
        // from scratch instead of adding to them.
        scope.reset()

        // The three guidelines give the artwork and the close button the same vertical bounds:
        // spacingXs below the top and size14 above the bottom.
        val startGuideline = scope.createGuidelineFromStart(SpectrumNewsTheme.tokens.spacingMd)
        val topGuideline = scope.createGuidelineFromTop(SpectrumNewsTheme.tokens.spacingXs)
        val bottomGuideline = scope.createGuidelineFromBottom(SpectrumNewsTheme.tokens.size14)

        // Every ref exists before any constrainAs block runs, so a constraint can point at a
        // widget declared later, as the title does with subtitleRef.
        val (imageRef, titleRef, subtitleRef, loadingIndicatorRef, playPauseRef, closeRef, progressBarRef) = scope.createRefs()

        val context = LocalContext.current

        AsyncImage(
            model = ImageRequest.Builder(context).data(mediaUiState.imageUrl).build(),
            contentDescription = mediaUiState.title,
            modifier = Modifier
                .size(dimensionResource(R.dimen.podcast_banner_album_art))
                .clip(RoundedCornerShape(SpectrumNewsTheme.tokens.sizeRadiusMd))
                .constrainAs(imageRef) {
                    // Because both top and bottom are linked, the artwork is centred vertically
                    // between the two guidelines.
                    start.linkTo(startGuideline)
                    top.linkTo(topGuideline)
                    bottom.linkTo(bottomGuideline)
                },
            contentScale = ContentScale.Crop
        )

        // The barrier follows whichever of the three end-side controls starts furthest left, so
        // the title never runs under them, whether the spinner or the play/pause button is
        // showing.
        val startBarrier = scope.createStartBarrier(closeRef, loadingIndicatorRef, playPauseRef)
        val spacingXs = SpectrumNewsTheme.tokens.spacingXs

        Text(
            text = mediaUiState.title,
            modifier = Modifier
                .basicMarquee(initialDelayMillis = 3000)
                .constrainAs(titleRef) {
                    // The title starts spacingXs after the artwork and ends at the barrier.
                    start.linkTo(imageRef.end, spacingXs)
                    end.linkTo(startBarrier)
                    // The title's bottom is tied to the subtitle's top, and the subtitle's bottom
                    // to the artwork's bottom, so the two lines are placed from the artwork's
                    // lower edge.
                    bottom.linkTo(subtitleRef.top)
                    // fillToConstraints makes the width exactly the gap between the artwork and
                    // the barrier, which bounds the marquee so that a long title scrolls after
                    // 3000 ms instead of pushing the controls.
                    width = Dimension.fillToConstraints
                }
                .semantics {
                    testTag = AppConstants.MINI_MEDIA_CONTROLLER_TITLE_LABEL
                },
            style = SpectrumNewsTheme.typography.caption2,
            maxLines = 1
        )

        // With an empty deviceName the plain subtitle shows; with deviceName "Living Room" the
        // line becomes casting_to_device formatted with "Living Room".
        val casingTo = if (mediaUiState.deviceName.isEmpty()) {
            mediaUiState.subtitle
        } else {
            stringResource(R.string.casting_to_device, mediaUiState.deviceName)
        }
        Text(
            text = casingTo,
            modifier = Modifier
                .constrainAs(subtitleRef) {
                    start.linkTo(titleRef.start)
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(imageRef.bottom)
                },
            color = SpectrumNewsTheme.tokens.colorGray30,
            overflow = TextOverflow.Ellipsis,
            style = SpectrumNewsTheme.typography.caption2,
            maxLines = 1
        )

        val spacing2xs = SpectrumNewsTheme.tokens.spacing2xs

        IconButton(
            onClick = onCloseClick,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.btn_close_mini_player),
                    contentDescription = stringResource(R.string.close_mini_media_controller),
                    tint = SpectrumNewsTheme.tokens.colorPrimary50,
                    modifier = Modifier
                        .semantics {
                            this.contentDescription = context.getString(R.string.close_mini_media_controller_button)
                            this.testTag = AppConstants.MINI_MEDIA_CONTROLLER_CLOSE_BUTTON_LABEL
                        },
                )
            },
            modifier = Modifier
                .constrainAs(closeRef) {
                    // The close button sits spacing2xs in from the parent's end and is centred
                    // between the same guidelines as the artwork.
                    end.linkTo(parent.end, spacing2xs)
                    top.linkTo(topGuideline)
                    bottom.linkTo(bottomGuideline)
                }
        )

        KiteCircularProgressIndicator(
            modifier = Modifier
                .size(dimensionResource(R.dimen.standard_button_height))
                .padding(10.dp)
                .constrainAs(loadingIndicatorRef) {
                    end.linkTo(closeRef.start)
                    // The spinner and the play/pause button both end at closeRef.start and take
                    // opposite visibility from isLoading, so exactly one fills that slot and the
                    // Gone one takes no space.
                    visibility = if (mediaUiState.isLoading) {
                        Visibility.Visible
                    } else {
                        Visibility.Gone
                    }
                }
        )

        IconButton(
            onClick = { onPlayPauseClick(mediaUiState) },
            content = {
                Icon(
                    painter = painterResource(id = if (mediaUiState.isPlaying) R.drawable.btn_pause_large else R.drawable.btn_play_large),
                    contentDescription = stringResource(
                        id = if (mediaUiState.isPlaying) {
                            R.string.pause
                        } else {
                            R.string.play
                        }
                    ),
                    tint = SpectrumNewsTheme.tokens.colorPrimary50,
                    modifier = Modifier
                        .semantics {
                            // The description and the test tag are both switched by isPlaying, so
                            // tests and screen readers tell play from pause by them.
                            contentDescription = context.getString(
                                if (mediaUiState.isPlaying) {
                                    R.string.pause_mini_media_controller_button
                                } else {
                                    R.string.play_mini_media_controller_button
                                }
                            )
                            testTag = if (mediaUiState.isPlaying) {
                                AppConstants.MINI_MEDIA_CONTROLLER_PAUSE_BUTTON_LABEL
                            } else {
                                AppConstants.MINI_MEDIA_CONTROLLER_PLAY_BUTTON_LABEL
                            }
                        },
                )
            },
            modifier = Modifier.constrainAs(playPauseRef) {
                end.linkTo(closeRef.start)
                visibility = if (mediaUiState.isLoading) {
                    Visibility.Gone
                } else {
                    Visibility.Visible
                }
            }
        )

        // Each change to mediaUiState.progress animates from the current value to the new one over
        // 1500 ms; for example, a jump from 0.2 to 0.6 eases in and out rather than snapping.
        val animatedProgress by animateFloatAsState(
            targetValue = mediaUiState.progress,
            animationSpec = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing
            ), label = "progress"
        )

        // Screen readers get the raw progress instead of the animated value
        val progress = if (isScreenReaderOn(LocalContext.current)) {
            mediaUiState.progress
        } else {
            animatedProgress
        }

        KiteLinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(progressBarRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The bar's top is linked to the parent's bottom, so it lies along the
                    // container's lower edge and spans its full width through the start and end
                    // links.
                    top.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
        )

        // Placed last so the captured set includes every constraint declared above; SideEffect
        // runs it only after this composition is applied.
        SideEffect(
            MiniMediaControllerConstraintSetLambda(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        )
    }
}
