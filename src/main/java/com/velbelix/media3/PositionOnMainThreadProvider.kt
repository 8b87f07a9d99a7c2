package com.velbelix.media3

/**
 * Supplies the position from the player's getPositionOnMainThread to callers that expect a
 * function.
 */
internal class PositionOnMainThreadProvider(private val player: Media3Player) : () -> Long {
    override fun invoke(): Long {
        return player.getPositionOnMainThread()
    }
}
