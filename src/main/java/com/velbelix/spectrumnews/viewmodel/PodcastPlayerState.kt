package com.velbelix.spectrumnews.viewmodel

/**
 * Where the podcast player is: nothing selected, waiting for the player service, preparing, failed,
 * or prepared with the episode's [Prepared.duration] in milliseconds.
 */
sealed class PodcastPlayerState {
    object Inactive : PodcastPlayerState()
    object ActiveNoPlayerConnected : PodcastPlayerState()
    object Preparing : PodcastPlayerState()
    object Failed : PodcastPlayerState()

    sealed class Prepared(open val duration: Int) : PodcastPlayerState() {
        data class Buffering(override val duration: Int) : Prepared(duration)
        data class Playing(override val duration: Int) : Prepared(duration)
        data class Paused(override val duration: Int) : Prepared(duration)
        data class Finished(override val duration: Int) : Prepared(duration)
    }
}
