package com.velbelix.media3

/**
 * Adapts the player's publishNonFatalError into a function that takes an exception.
 */
internal class PublishNonFatalError(private val media3Player: Media3Player): (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        media3Player.publishNonFatalError(exception)
    }
}
