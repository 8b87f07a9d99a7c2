package com.velbelix.media3

/**
 * Wraps the player's reinitCurrentMediaItem call as a no-argument function.
 */
internal class ReinitCurrentMediaItem(private val media3Player: Media3Player): () -> Unit {
    override fun invoke() {
        media3Player.reinitCurrentMediaItem()
    }
}
