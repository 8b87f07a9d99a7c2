/*
 * Holds composable lambdas for a mini media controller: a dismiss icon and a call that renders
 * MiniMediaController with a fixed state. This file uses the Material (not Material3) Icon.
 */
package com.velbelix.spectrumnews.stream.player.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState

internal object `ComposableSingletons$MiniMediaControllerKt` {
    internal val `lambda$1070911726`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.acc_dismiss),
            tint = SpectrumNewsTheme.tokens.colorPrimary
        )
    }
    /**
     * Only the listed MediaUiState fields are set, and the rest keep their defaults. The state is
     * playing and buffering with seeking disabled. The three empty lambdas fill
     * MiniMediaController's remaining parameters in order, so any event it forwards to them does
     * nothing.
     */
    internal val `lambda$666451838`: @Composable () -> Unit = @Composable {
        MiniMediaController(
            MediaUiState(
                volume = 20,
                deviceName = "Living Room TV",
                maxVolume = 100,
                currentTime = "34:00",
                imageUrl = "https://www.google.com",
                isPlaying = true,
                isSeekEnabled = false,
                isBuffering = true,
                headline = "Live Updates: Very Important News. Very Important News",
                remainingTime = "17:00"
            ),
            {},
            {},
            {}
        )
    }
}
