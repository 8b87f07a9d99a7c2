package com.velbelix.media3

import com.quaradex.camp.common.Event

/**
 * Adapts the player's publish method into a function that takes an event.
 */
internal class PublishPlayerEvent(private val media3Player: Media3Player): (Event) -> Unit {
    override fun invoke(event: Event) {
        media3Player.publish(event)
    }
}
