package com.velbelix.media3

/**
 * Stops playback first, then publishes the exception as a player error, always in that order.
 */
internal class StopAndPublishPlayerError(private val player: Media3Player) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        player.stopPlayback()
        player.publishPlayerError(exception)
    }
}
