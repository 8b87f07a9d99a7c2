package com.velbelix.spectrumnews.managers.media

/**
 * Where media plays: in a screen's own player, one of the app's smaller players, picture in
 * picture, in the background, or on a cast receiver.
 */
sealed class MediaPlayerType {
    data object None : MediaPlayerType()
    data object Default : MediaPlayerType()
    data object Fullscreen : MediaPlayerType()
    data object MiniMediaController : MediaPlayerType()
    data object ExpandedMediaController : MediaPlayerType()
    data object Background : MediaPlayerType()

    /**
     * The app's own floating player; [isManual] when the user opened it.
     */
    data class InAppPictureInPicture(val isManual: Boolean = false) : MediaPlayerType()

    /**
     * The system's picture in picture; [isManual] when the user asked for it.
     */
    data class PictureInPicture(val isManual: Boolean = false) : MediaPlayerType()

    /**
     * A cast receiver, with its closed-caption and mute settings.
     */
    data class Remote(val isClosedCaptionsEnabled: Boolean = false, val isMuted: Boolean = false) : MediaPlayerType()
}
