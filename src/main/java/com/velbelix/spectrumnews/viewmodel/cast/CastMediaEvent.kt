/*
 * Sealed set of cast playback events, so a `when` over them is exhaustive; some carry Cast SDK
 * load requests or media status.
 */
package com.velbelix.spectrumnews.viewmodel.cast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData

sealed class CastMediaEvent {

    data object OnFinishedPlaying : CastMediaEvent()

    data class OnLoadRequestCreated(
        val loadRequest: MediaLoadRequestData
    ) : CastMediaEvent()

    data object OnStopRequested : CastMediaEvent()

    /**
     * Carries the playback position, in milliseconds, at the moment the session ends.
     */
    data class OnSessionEnding(
        val positionMilliseconds: Long
    ) : CastMediaEvent()

    data class OnProgressUpdated(
        val positionMilliseconds: Long,
        val duration: Long
    ) : CastMediaEvent()

    /**
     * Snapshot of the receiver's status, with the player state kept as a raw Int.
     */
    data class OnStatusUpdated(
        val mediaInfo: MediaInfo,
        val isClosedCaptionsEnabled: Boolean,
        val isMuted: Boolean,
        val durationMilliseconds: Long,
        val positionMilliseconds: Long,
        val playerState: Int
    ) : CastMediaEvent()
}
