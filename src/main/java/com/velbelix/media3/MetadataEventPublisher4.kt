/*
 * Forwards each metadata event it receives to the player's publish method.
 */
package com.velbelix.media3

import com.quaradex.camp.common.Event

internal class MetadataEventPublisher4(private val player: Media3Player) : (Event) -> Unit {
    override fun invoke(event: Event) {
        player.publish(event)
    }
}
