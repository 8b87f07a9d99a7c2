package com.quaradex.camp.common

/**
 * Receives the events a [CampPlayer] publishes, on the main thread.
 */
abstract class AbstractCampListener {
    abstract fun onEvent(event: Event)
}
