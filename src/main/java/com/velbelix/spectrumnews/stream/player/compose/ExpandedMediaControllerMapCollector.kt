/*
 * Turns each emitted MediaState into a MediaUiState and passes it to the downstream collector. A
 * Stopped state calls onDismiss and then sends the fallback mediaUiState unchanged. Any other
 * state builds a new UI state from its media item, keeping the fallback's device name. If there is
 * no media item, the fallback is sent instead.
 */
package com.velbelix.spectrumnews.stream.player.compose

import com.velbelix.spectrumnews.managers.media.MediaState
import com.velbelix.spectrumnews.managers.media.toMediaUiState
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState
import kotlinx.coroutines.flow.FlowCollector

private class ExpandedMediaControllerMapCollector<T : MediaState>(
    private val downstream: FlowCollector<MediaUiState>,
    private val onDismiss: () -> Unit,
    private val mediaUiState: MediaUiState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val mapped = when (value) {
            is MediaState.Stopped -> {
                onDismiss()
                mediaUiState
            }

            else -> {
                value.mediaItem?.toMediaUiState(
                    deviceName = mediaUiState.deviceName,
                    hasClosedCaptions = value.isRemoteClosedCaptionsEnabled,
                    isVideoLoading = value.isLoading || value.isBuffering,
                    isMuted = value.isRemoteMuted,
                    isPlaying = value.isPlaying,
                ) ?: mediaUiState
            }
        }

        // Exactly one value goes downstream for each upstream value, including Stopped.
        downstream.emit(mapped)
    }
}
