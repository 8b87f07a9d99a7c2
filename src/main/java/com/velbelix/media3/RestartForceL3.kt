package com.velbelix.media3

/**
 * Wraps the player's restartForceL3 call as a no-argument function.
 */
internal class RestartForceL3(private val media3Player: Media3Player): () -> Unit {
    override fun invoke() {
        media3Player.restartForceL3()
    }
}
