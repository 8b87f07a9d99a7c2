/*
 * Defines the closed set of media messages as a sealed hierarchy: singleton objects for events
 * with no payload, and data classes for events that carry an item, player type, position, flag or
 * error. Because the hierarchy is sealed, a `when` over MediaEvent can be exhaustive, so adding a
 * subclass makes every exhaustive `when` handle it.
 */
package com.velbelix.spectrumnews.managers.media

import com.velbelix.spectrumnews.data.PodcastEpisode

sealed class MediaEvent {
    data class LoadMedia(val item: MediaItem, val playerType: MediaPlayerType) : MediaEvent()

    data object PlaybackStarted : MediaEvent()

    data object Pause : MediaEvent()

    data object Reset : MediaEvent()

    data object ResetRetrying : MediaEvent()

    data object ResetIfLocal : MediaEvent()

    data object Stop : MediaEvent()

    data object StopIfLocal : MediaEvent()

    /**
     * The position here is an Int, while ProgressUpdated and RemoteSessionEnding use Long; it
     * defaults to null when no position is supplied.
     */
    data class PodcastStopped(val positionMilliseconds: Int? = null) : MediaEvent()

    data object ContentEnded : MediaEvent()

    data object BackgroundMedia : MediaEvent()

    data object ForegroundMedia : MediaEvent()

    /**
     * Duration defaults to null, so an update can carry only the position.
     */
    data class ProgressUpdated(val positionMilliseconds: Long, val durationMilliseconds: Long? = null) : MediaEvent()

    data class SelectPodcast(val podcastEpisode: PodcastEpisode) : MediaEvent()

    /**
     * The error is optional, so a failure can be reported without an exception.
     */
    data class PlaybackFailed(val error: Exception? = null) : MediaEvent()

    data class LoadingFailed(val error: Exception? = null) : MediaEvent()

    data class UpdatePlayerType(val mediaPlayerType: MediaPlayerType) : MediaEvent()

    data class UpdateRemote(val isRemote: Boolean) : MediaEvent()

    data object BufferComplete : MediaEvent()

    data object BufferStart : MediaEvent()

    data class UpdatePodcastBufferingProgress(val percentage: Int) : MediaEvent()

    data class OnRetrying(val afterBrokenStream: Boolean = false) : MediaEvent()

    data class UpdatePictureInPicture(val isPictureInPicture: Boolean, val isManual: Boolean) : MediaEvent()

    data class UpdateFullscreen(val isFullscreen: Boolean) : MediaEvent()

    data class UpdateInAppPictureInPicture(val isPictureInPicture: Boolean, val isManual: Boolean) : MediaEvent()

    data class RemotePlayerStateUpdated(
        val item: MediaItem,
        val isClosedCaptionsEnabled: Boolean,
        val isMuted: Boolean,
        val playerState: Int
    ) : MediaEvent()

    data class RemoteMediaPlaying(val item: MediaItem, val playerType: MediaPlayerType) : MediaEvent()

    data class RemoteSessionEnding(val positionMilliseconds: Long) : MediaEvent()
}
