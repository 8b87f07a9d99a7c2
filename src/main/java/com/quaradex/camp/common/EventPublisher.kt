package com.quaradex.camp.common

/**
 * Hands an [Event] to the listeners registered for its type.
 */
interface EventPublisher {
    fun publish(event: Event)
}
