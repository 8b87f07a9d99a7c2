/*
 * Holds reusable composable lambdas for an expanded media controller: a text slot, a collapse
 * icon, a Cast route button, the slider's track and thumb, and a call that renders
 * ExpandedMediaController with a fixed MediaUiState. The track and thumb lambdas take a
 * SliderState, so they can be passed where a Material3 slider asks for custom track or thumb
 * content. Only the track reads that state. The thumb draws the same dot at every position.
 */
package com.velbelix.spectrumnews.stream.player.compose

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.cast.SpectrumNewMediaRouteButton
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState

/**
 * SliderState is an experimental Material3 API, so the two slider lambdas below would not compile
 * without this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object `ComposableSingletons$ExpandedMediaControllerKt` {
    internal val `lambda$72627028`: @Composable () -> Unit = @Composable {
        Text(
            text = ""
        )
    }
    /**
     * The label comes from a string resource, so screen readers announce that text instead of
     * describing the chevron drawable.
     */
    internal val `lambda$1618994868`: @Composable () -> Unit = @Composable {
        Icon(
            painterResource(id = R.drawable.ki_chevron_down),
            stringResource(id = R.string.podcast_close),
            modifier = Modifier.size(SpectrumNewsTheme.tokens.size24),
            tint = SpectrumNewsTheme.tokens.colorPrimary
        )
    }
    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row's content.
     */
    internal val `lambda$-492421239`: @Composable RowScope.() -> Unit = @Composable {
        // The factory runs only when the view is first created, and there is no update block, so
        // recomposition never sets up the button again.
        AndroidView(
            // Cast button inflated with the app theme and wired to the Cast framework
            factory = { context: Context ->
                val themedContext = ContextThemeWrapper(context, R.style.Theme_SpectrumNews)
                val castButton = SpectrumNewMediaRouteButton(themedContext)
                CastButtonFactory.setUpMediaRouteButton(
                    themedContext,
                    castButton
                )
                castButton
            }
        )
    }
    /**
     * The track does not use the slider's value directly. It uses the value mapped into its range
     * as a fraction.
     */
    internal val `lambda$-1181222456`: @Composable (SliderState) -> Unit = @Composable { state ->
        // Slider track: full-width background with the played fraction drawn on top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SpectrumNewsTheme.tokens.size2)
                .background(SpectrumNewsTheme.tokens.colorTextSecondary),
            contentAlignment = Alignment.TopStart
        ) {
            // The fraction is the value mapped onto 0..1 within the slider's range. For example,
            // 30 in 0..120 gives 0.25, so the bar covers a quarter of the width. Both bars share
            // height size2, and TopStart anchors this one at the start edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth(state.coercedValueAsFraction)
                    .height(SpectrumNewsTheme.tokens.size2)
                    .background(SpectrumNewsTheme.tokens.colorText)
            )
        }
    }
    /**
     * The state parameter is ignored. Padding comes before background, so the circle is drawn
     * below the top inset rather than filling it.
     */
    internal val `lambda$1641466247`: @Composable (SliderState) -> Unit = @Composable {
        Box(
            modifier = Modifier
                .padding(top = SpectrumNewsTheme.tokens.size2)
                .background(color = SpectrumNewsTheme.tokens.colorText, shape = CircleShape)
                .size(SpectrumNewsTheme.tokens.spacingSm)
        )
    }
    /**
     * The fixed state is live, connected and paused, with volume 20 of maxVolume 100 and seeking
     * enabled.
     */
    internal val `lambda$-555447234`: @Composable () -> Unit = @Composable {
        ExpandedMediaController(
            MediaUiState(
                volume = 20,
                deviceName = "Living Room TV",
                maxVolume = 100,
                currentTime = "06:20",
                imageUrl = "https://media.example/images/watch_live_preview",
                isLive = true,
                isPlaying = false,
                isConnected = true,
                isSeekEnabled = true,
                isMuted = false,
                isBuffering = false,
                channelName = "Metro Channel One",
                timestamp = "January 6, 2021, 5:14 AM MST",
                showTitle = "Evening Roundup",
                headline = "Live Updates: Tow jurors excused ...",
                remainingTime = "00:49"
            )
        )
    }
}
