/*
 * Builds a full-screen Compose media controller that draws a MediaUiState and hands each user
 * action to a callback supplied by the caller. ExpandedMediaController uses the state passed in
 * only as a starting value, then follows MediaManager.mediaStateFlow and passes the current state
 * down to MediaInfo, ProgressMediaIndicator, MediaControls and PodcastFooter. None of these keeps
 * state of its own except the slider position. The layout branches on isPodcast, isLive, isVod and
 * isMediaSeekable: seekable media gets rewind, play/pause and forward, other media gets a stop
 * button, and non-podcast media also gets closed-caption and mute toggles. Every seek is requested
 * in milliseconds through onSeekToPosition.
 */
package com.velbelix.spectrumnews.stream.player.compose

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.google.android.gms.cast.framework.CastButtonFactory
import com.lanrofen.kite.compose.KiteBorderlessButton
import com.lanrofen.kite.compose.KiteCircularProgressIndicator
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.cast.SpectrumNewMediaRouteButton
import com.velbelix.spectrumnews.extension.formatDuration
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.map

/**
 * Full screen media controller showing the artwork, media info, progress
 * and playback controls of the current media.
 */
@Composable
fun ExpandedMediaController(
    mediaUiState: MediaUiState,
    dismiss: () -> Unit = {},
    onClosedCaptionClick: () -> Unit = {},
    onMuteClick: () -> Unit = {},
    onNavigateToArticleClick: (String) -> Unit = {},
    onPlayPauseClick: () -> Unit = {},
    onSeekToPosition: (Long) -> Unit = {},
    onStopClick: () -> Unit = {},
) {
    // The remember block has no keys, so the mapped flow and its captured fallback are built once;
    // a later mediaUiState argument does not replace them. When the manager emits null, the map
    // calls dismiss() and still yields the first state, so the screen keeps something to draw
    // while it closes. collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, and shows mediaUiState until the first emission arrives.
    val uiState by remember {
        MediaManager.mediaStateFlow.map { mediaState ->
            mediaState ?: mediaUiState.also { dismiss() }
        }
    }.collectAsStateWithLifecycle(
        initialValue = mediaUiState
    )

    // The Scaffold's paddingValues are applied before fillMaxSize, so the content starts below the
    // top bar. verticalScroll lets the lower controls be reached when the screen is too short to
    // show them all.
    Scaffold(
        topBar = { AppBar(dismiss) },
        containerColor = SpectrumNewsTheme.tokens.colorSurface,
        contentColor = SpectrumNewsTheme.tokens.colorText,
    ) { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(SpectrumNewsTheme.tokens.colorSurface)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Podcast artwork gets a wider side inset and rounded corners. Other media uses a
            // narrower inset and square corners, because the radius is 0.dp.
            val imageHorizontalPadding = if (uiState.isPodcast) {
                SpectrumNewsTheme.tokens.layoutSm
            } else {
                SpectrumNewsTheme.tokens.spacingMd
            }
            val imageRoundCornerRadius = if (uiState.isPodcast) {
                SpectrumNewsTheme.tokens.size16
            } else {
                0.dp
            }
            // The width comes from the Column minus the side padding, and the height follows from
            // coverImageAspectRatio. The title serves as the artwork's content description, which
            // is why the title Text in MediaInfo is hidden from accessibility.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(uiState.imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = uiState.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(
                        start = imageHorizontalPadding,
                        top = SpectrumNewsTheme.tokens.spacing2xl,
                        end = imageHorizontalPadding,
                    )
                    .aspectRatio(uiState.coverImageAspectRatio)
                    .shadow(SpectrumNewsTheme.tokens.elevation4, RoundedCornerShape(imageRoundCornerRadius))
            )
            // MediaInfo, ProgressMediaIndicator and MediaControls are given the collected uiState,
            // not the mediaUiState argument, so they follow updates from the flow.
            MediaInfo(uiState, onNavigateToArticleClick)
            // Only plain values are passed here, so the slider recomposes from these fields rather
            // than from the whole state object.
            ProgressMediaIndicator(
                startTime = uiState.startTime,
                endTime = uiState.endTime,
                currentTimeMilliseconds = uiState.currentTimeMilliseconds,
                durationMilliseconds = uiState.durationMilliseconds,
                isMediaSeekable = uiState.isMediaSeekable,
                onSeekToPosition = onSeekToPosition,
            )
            MediaControls(
                uiState,
                onClosedCaptionClick,
                onMuteClick,
                onPlayPauseClick,
                onSeekToPosition,
                onStopClick,
            )
            // The publisher and date footer appears only for podcasts. For other media the Column
            // ends after the controls.
            if (uiState.isPodcast) {
                PodcastFooter(uiState.publisher, uiState.publishDate)
            }
        }
    }
}

/**
 * Shows a top bar with no title, a close icon that calls dismiss, and a Cast route button as its
 * only action.
 */
@Composable
fun AppBar(
    dismiss: () -> Unit
) {
    // scrolledContainerColor is set equal to containerColor, so the bar keeps the surface color
    // when content scrolls beneath it.
    val colors = TopAppBarColors(
        containerColor = SpectrumNewsTheme.tokens.colorSurface,
        scrolledContainerColor = SpectrumNewsTheme.tokens.colorSurface,
        navigationIconContentColor = SpectrumNewsTheme.tokens.colorPrimary,
        titleContentColor = SpectrumNewsTheme.tokens.colorPrimary,
        actionIconContentColor = SpectrumNewsTheme.tokens.colorPrimary
    )
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = dismiss) {
                Icon(
                    painter = painterResource(id = R.drawable.ki_x),
                    contentDescription = null
                )
            }
        },
        actions = {
            // Cast button inflated with the app theme and wired to the Cast framework, once, when
            // the view is first created.
            AndroidView(
                factory = { context: Context ->
                    val themedContext = ContextThemeWrapper(context, R.style.Theme_SpectrumNews)
                    val castButton = SpectrumNewMediaRouteButton(themedContext)
                    CastButtonFactory.setUpMediaRouteButton(themedContext, castButton)
                    castButton
                }
            )
        },
        windowInsets = AppBarDefaults.topAppBarWindowInsets,
        colors = colors,
    )
}

/**
 * The title is always shown. The live branch is tested first, so a state that is both live and a
 * podcast gets the live layout. Non-live media shows the podcast subtitle and article link, or
 * only the article link for VOD, or nothing more.
 */
@Composable
fun MediaInfo(
    mediaUiState: MediaUiState,
    onNavigateToArticleClick: (String) -> Unit,
) {
    // Titles too long for one line start scrolling 3000 ms after they appear. The Text is hidden
    // from accessibility, so a screen reader hears the title once, from the artwork description.
    Text(
        text = mediaUiState.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = SpectrumNewsTheme.tokens.spacingMd,
                top = if (mediaUiState.isPodcast) {
                    SpectrumNewsTheme.tokens.spacing2xl
                } else {
                    SpectrumNewsTheme.tokens.layoutSm
                },
                end = SpectrumNewsTheme.tokens.spacingMd,
            )
            .basicMarquee(
                initialDelayMillis = 3000,
            )
            .semantics {
                this.hideFromAccessibility()
            },
        textAlign = TextAlign.Center,
        style = SpectrumNewsTheme.typography.title2
    )
    // Live media shows its subtitle followed by a bold badge. Neither Text is padded or centered
    // within the Column.
    if (mediaUiState.isLive) {
        Text(
            text = mediaUiState.subtitle,
            style = SpectrumNewsTheme.typography.body
        )
        // Locale.ROOT makes the uppercase conversion independent of the device language, so
        // locale-specific casing rules such as Turkish dotted i do not alter the badge.
        val liveText = stringResource(R.string.live_stream_promo_badge).uppercase(Locale.ROOT)
        Text(
            text = liveText,
            color = SpectrumNewsTheme.tokens.colorText,
            fontWeight = FontWeight.Bold,
            style = SpectrumNewsTheme.typography.body
        )
    } else {
        if (mediaUiState.isPodcast) {
            Text(
                text = mediaUiState.subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = SpectrumNewsTheme.tokens.spacingMd,
                        end = SpectrumNewsTheme.tokens.spacingMd,
                    ),
                textAlign = TextAlign.Center,
                style = SpectrumNewsTheme.typography.body
            )
            // Podcasts label the article link with the podcast_about string, while VOD below uses
            // the view-article string for the same callback.
            ArticleReferenceTextButton(
                articleReference = mediaUiState.articleReference,
                stringResId = R.string.podcast_about,
                onNavigateToArticleClick = onNavigateToArticleClick
            )
        } else if (mediaUiState.isVod) {
            ArticleReferenceTextButton(
                articleReference = mediaUiState.articleReference,
                stringResId = R.string.media_expanded_controller_view_article,
                onNavigateToArticleClick = onNavigateToArticleClick
            )
        }
    }
}

/**
 * Renders a link that passes articleReference back unchanged when tapped. When the reference is
 * empty, no button appears and a spacer of layout2xs height is drawn in its place.
 */
@Composable
private fun ArticleReferenceTextButton(
    articleReference: String,
    @StringRes stringResId: Int,
    onNavigateToArticleClick: (String) -> Unit
) {
    if (articleReference.isEmpty()) {
        Spacer(
            modifier = Modifier.height(SpectrumNewsTheme.tokens.layout2xs),
        )
    } else {
        KiteBorderlessButton(
            onClick = {
                onNavigateToArticleClick(articleReference)
            },
            content = {
                Text(
                    text = stringResource(stringResId),
                    color = SpectrumNewsTheme.tokens.colorPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = SpectrumNewsTheme.typography.body
                )
            }
        )
    }
}

/**
 * Draws a slider and two time labels. The slider follows the playback position while idle and
 * follows the user's finger while a seek is in progress. The seek request is sent only when the
 * gesture ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressMediaIndicator(
    startTime: String,
    endTime: String,
    currentTimeMilliseconds: Long,
    durationMilliseconds: Long,
    isMediaSeekable: Boolean,
    onSeekToPosition: (Long) -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                top = SpectrumNewsTheme.tokens.layoutXs,
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // Position chosen by the user on the slider, reset whenever playback reports a new position
        val sliderPositionMs = remember(currentTimeMilliseconds) {
            mutableFloatStateOf(currentTimeMilliseconds.toFloat())
        }
        // The same source is passed to the Slider, so its press and drag events are what these two
        // states observe.
        val interactionSource = remember { MutableInteractionSource() }
        // isDragged holds the pressed state and isDraggedXml the dragged state. Either one being
        // true counts as an active interaction.
        val isDragged by interactionSource.collectIsPressedAsState()
        val isDraggedXml by interactionSource.collectIsDraggedAsState()
        val isActiveInteraction = isDragged || isDraggedXml
        // For example, playback is at 380_000 ms and the user drags to 400_000. During the drag,
        // 400_000 is shown. After release, 380_000 < 400_000, so the thumb stays at 400_000 until
        // playback reports a new position, which resets sliderPositionMs. If the user drags back
        // to 300_000 instead, 380_000 is not below it, so the thumb returns to 380_000 as soon as
        // the drag ends. When the media is not seekable, the thumb always shows
        // currentTimeMilliseconds.
        val sliderValue by remember(isActiveInteraction, sliderPositionMs.floatValue, currentTimeMilliseconds) {
            derivedStateOf {
                if (isMediaSeekable && (isActiveInteraction || currentTimeMilliseconds < sliderPositionMs.floatValue)) {
                    sliderPositionMs.floatValue
                } else {
                    currentTimeMilliseconds.toFloat()
                }
            }
        }
        val context = LocalContext.current
        // Seekable media announces its elapsed and total time, truncated to whole seconds, so
        // 380_999 ms is formatted as 380 seconds. Other media announces the start and end labels
        // joined by a dash.
        val seekableContentDescription = if (isMediaSeekable) {
            stringResource(
                R.string.media_expanded_controller_seekable_duration_format,
                formatDuration(context, currentTimeMilliseconds.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()),
                formatDuration(context, durationMilliseconds.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()),
            )
        } else {
            "$startTime - $endTime"
        }
        // onValueChange only moves the local position, and no seek is sent while dragging.
        // valueRange runs from 0 to durationMilliseconds, so the slider value and the seek request
        // use the same millisecond scale.
        Slider(
            value = sliderValue,
            onValueChange = {
                sliderPositionMs.floatValue = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(
                        id = R.dimen.expanded_controller_slider_padding_horizontal,
                    ),
                    vertical = 0.dp,
                )
                .height(SpectrumNewsTheme.tokens.size2)
                .semantics {
                    this.contentDescription = seekableContentDescription
                },
            onValueChangeFinished = {
                if (isMediaSeekable) {
                    // The position is held as a Float and truncated to Long here. Above 2^24 ms,
                    // about 4.7 hours, a Float cannot hold every whole millisecond, so the value
                    // sent is rounded.
                    onSeekToPosition(sliderPositionMs.floatValue.toLong())
                }
            },
            valueRange = 0f..durationMilliseconds.toFloat(),
            interactionSource = interactionSource,
            colors = SliderDefaults.colors(
                thumbColor = SpectrumNewsTheme.tokens.colorText,
                activeTrackColor = SpectrumNewsTheme.tokens.colorText,
                inactiveTrackColor = SpectrumNewsTheme.tokens.colorTextSecondary,
            ),
        )
        // Start and end time labels
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = SpectrumNewsTheme.tokens.spacingMd,
                    top = SpectrumNewsTheme.tokens.spacingXs,
                    end = SpectrumNewsTheme.tokens.spacingMd,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Both labels are hidden from accessibility because the slider's content description
            // already covers the same times.
            Text(
                text = startTime,
                modifier = Modifier.semantics {
                    this.hideFromAccessibility()
                },
                color = SpectrumNewsTheme.tokens.colorTextSecondary,
                style = SpectrumNewsTheme.typography.caption2
            )
            Text(
                text = endTime,
                modifier = Modifier.semantics {
                    this.hideFromAccessibility()
                },
                color = SpectrumNewsTheme.tokens.colorTextSecondary,
                style = SpectrumNewsTheme.typography.caption2
            )
        }
    }
}

/**
 * Seekable media gets a row of rewind, play/pause and forward controls, and other media gets the
 * stop control instead. A second row with caption and mute toggles is added for anything that is
 * not a podcast.
 */
@Composable
fun MediaControls(
    mediaUiState: MediaUiState,
    onClosedCaptionClick: () -> Unit,
    onMuteClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    onSeekToPosition: (Long) -> Unit,
    onStopClick: () -> Unit,
) {
    if (mediaUiState.isMediaSeekable) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = SpectrumNewsTheme.tokens.spacingMd,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Rewind
            Box(
                Modifier
                    .size(SpectrumNewsTheme.tokens.sizeTouchTarget)
                    .clip(CircleShape)
                    .clickable {
                        // The jump is computed from the last reported position, not from the
                        // slider position. Nothing here clamps the result, so at 4_000 ms the
                        // request is -6_000.
                        onSeekToPosition(mediaUiState.currentTimeMilliseconds - SEEK_INTERVAL_MILLISECONDS)
                    },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ki_jump_back_ten),
                    contentDescription = stringResource(R.string.podcast_rewind),
                    Modifier
                        .padding(SpectrumNewsTheme.tokens.spacing2xs)
                        .fillMaxSize(),
                    tint = SpectrumNewsTheme.tokens.colorPrimary,
                )
            }
            // The equal spacers on both sides keep the play/pause button centered between the two
            // jump buttons.
            Spacer(Modifier.width(SpectrumNewsTheme.tokens.layout2xs))
            PlayPauseButton(mediaUiState, onPlayPauseClick)
            Spacer(Modifier.width(SpectrumNewsTheme.tokens.layout2xs))
            // Forward
            Box(
                Modifier
                    .size(SpectrumNewsTheme.tokens.sizeTouchTarget)
                    .clip(CircleShape)
                    .clickable {
                        // As with rewind, no upper bound is applied here: at 425_000 of 429_000 ms
                        // the request is 435_000.
                        onSeekToPosition(mediaUiState.currentTimeMilliseconds + SEEK_INTERVAL_MILLISECONDS)
                    },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ki_jump_forward_ten),
                    contentDescription = stringResource(R.string.podcast_forward),
                    Modifier
                        .padding(SpectrumNewsTheme.tokens.spacing2xs)
                        .fillMaxSize(),
                    tint = SpectrumNewsTheme.tokens.colorPrimary,
                )
            }
        }
    } else {
        // Non-seekable media shows the stop control in place of the whole seek row, and its
        // loading flag is passed through so a spinner can replace the icon.
        StopLiveStreamContainer(mediaUiState.isLoading, onStopClick)
    }

    if (!mediaUiState.isPodcast) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.expanded_controller_audio_row_padding_top),
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The caption icon and its description both reflect the current setting: the filled
            // icon with the "on" text when captions are enabled.
            val (ccIcon, ccContentDescription) = if (mediaUiState.isClosedCaptionsEnabled) {
                Pair(
                    R.drawable.ki_cc_f,
                    R.string.acc_player_cc_on,
                )
            } else {
                Pair(
                    R.drawable.ki_cc,
                    R.string.acc_player_cc_off,
                )
            }
            IconButton(onClick = onClosedCaptionClick) {
                Icon(
                    painter = painterResource(id = ccIcon),
                    contentDescription = stringResource(id = ccContentDescription),
                    modifier = Modifier.size(SpectrumNewsTheme.tokens.size24),
                    tint = SpectrumNewsTheme.tokens.colorPrimary,
                )
            }
            Spacer(modifier = Modifier.width(SpectrumNewsTheme.tokens.spacing2xl))
            IconButton(onClick = onMuteClick) {
                // Unlike the caption toggle, the mute description names the action a tap performs:
                // unmute when muted, mute otherwise.
                val (muteIcon, muteContentDescription) = if (mediaUiState.isMuted) {
                    Pair(
                        R.drawable.ki_speaker_mute,
                        R.string.acc_player_unmute
                    )
                } else {
                    Pair(
                        R.drawable.ki_speaker_sound,
                        R.string.acc_player_mute
                    )
                }
                Icon(
                    painter = painterResource(id = muteIcon),
                    contentDescription = stringResource(id = muteContentDescription),
                    modifier = Modifier.size(SpectrumNewsTheme.tokens.size24),
                    tint = SpectrumNewsTheme.tokens.colorPrimary,
                )
            }
        }
    }
}

/**
 * Shows the publisher and date, each inserted unchanged into its own format string, as two
 * centered caption lines.
 */
@Composable
fun PodcastFooter(publisher: String, publishDate: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = SpectrumNewsTheme.tokens.spacingMd,
                top = SpectrumNewsTheme.tokens.layoutXs,
                end = SpectrumNewsTheme.tokens.spacingMd,
                bottom = SpectrumNewsTheme.tokens.layout2xs,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.podcast_publish_by, publisher),
            color = SpectrumNewsTheme.tokens.colorTextSecondary,
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.caption2
        )
        Text(
            text = stringResource(R.string.podcast_publish_date, publishDate),
            color = SpectrumNewsTheme.tokens.colorTextSecondary,
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.caption2
        )
    }
}

@Composable
fun PlayPauseButton(mediaUiState: MediaUiState, onPlayPauseClick: () -> Unit) {
    // While loading, a spinner of the same layoutSm size replaces the button, so the row does not
    // shift and no play/pause tap can be made.
    if (mediaUiState.isLoading) {
        KiteCircularProgressIndicator(
            modifier = Modifier
                .size(SpectrumNewsTheme.tokens.layoutSm)
                .padding(SpectrumNewsTheme.tokens.spacingXs)
        )
    } else {
        Box(
            Modifier
                .size(SpectrumNewsTheme.tokens.layoutSm)
                .clip(CircleShape)
                .clickable {
                    onPlayPauseClick()
                },
        ) {
            // The icon shows what a tap does: pause while playing and play otherwise, each with a
            // matching description.
            val (playPauseIcon, playPauseContentDescription) = if (mediaUiState.isPlaying) {
                Pair(
                    R.drawable.ki_pause_circle_f,
                    R.string.acc_player_pause,
                )
            } else {
                Pair(
                    R.drawable.ki_play_circle_f,
                    R.string.acc_player_play,
                )
            }
            Icon(
                painter = painterResource(playPauseIcon),
                contentDescription = stringResource(playPauseContentDescription),
                modifier = Modifier.fillMaxSize(),
                tint = SpectrumNewsTheme.tokens.colorPrimary,
            )
        }
    }
}

/**
 * Clip comes before clickable so the touch ripple has rounded corners. The padding that follows is
 * inside the clickable area, so the label and the padding around the icon also respond to taps.
 * The control stays clickable while isLoading is true.
 */
@Composable
fun StopLiveStreamContainer(
    isLoading: Boolean = false,
    onStopClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = SpectrumNewsTheme.tokens.spacingMd)
            .clip(RoundedCornerShape(SpectrumNewsTheme.tokens.spacingMd))
            .clickable(
                onClickLabel = stringResource(R.string.stop_live_stream),
                onClick = onStopClick,
            )
            .padding(SpectrumNewsTheme.tokens.spacingMd),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (isLoading) {
            KiteCircularProgressIndicator(
                modifier = Modifier
                    .size(SpectrumNewsTheme.tokens.layoutSm)
                    .padding(SpectrumNewsTheme.tokens.spacingXs)
            )
        } else {
            // The icon has no description of its own. The visible label below it and the
            // onClickLabel above describe the action instead.
            Box(
                modifier = Modifier
                    .size(SpectrumNewsTheme.tokens.layoutSm)
                    .clip(CircleShape)
                    .background(SpectrumNewsTheme.tokens.colorPrimary),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_close_24),
                    tint = SpectrumNewsTheme.tokens.colorWhite,
                    contentDescription = null,
                    modifier = Modifier.size(SpectrumNewsTheme.tokens.size32),
                )
            }
        }
        Text(
            text = stringResource(R.string.stop_live_stream),
            modifier = Modifier.padding(
                top = SpectrumNewsTheme.tokens.spacing2xs,
            ),
            color = SpectrumNewsTheme.tokens.colorPrimary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = SpectrumNewsTheme.typography.body,
        )
    }
}

/**
 * Jump size for the rewind and forward buttons, in milliseconds, so each tap moves 10 seconds.
 */
private const val SEEK_INTERVAL_MILLISECONDS = 10_000L

/**
 * Only the live layout is previewed, so MediaInfo shows the subtitle and live badge and no article
 * link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun CastExpandedControllerPreview() {
    SpectrumNewsTheme {
        // The preview starts from a fixed live state. The screen still reads
        // MediaManager.mediaStateFlow for later states.
        ExpandedMediaController(
            MediaUiState(
                currentTimeMilliseconds = 380_000,
                deviceName = "Living Room TV",
                durationMilliseconds = 429_000,
                endTime = "00:49",
                imageUrl = "https://media.example/images/watch_live_preview",
                isLive = true,
                subtitle = "Metro Channel One",
                title = "Live Updates: Tow jurors excused ...",
                startTime = "06:20"
            )
        )
    }
}
