// Stand-in for the Kochava tracker SDK, which no registry here serves: keeps the events the app sends, in order, instead of sending them.
package com.kochava.tracker

import com.kochava.tracker.events.Event
import java.util.UUID

class Tracker private constructor() {
    /** This install's device id. */
    val deviceId: String = UUID.randomUUID().toString()

    /** The events sent, oldest first. */
    val sentEvents: MutableList<Event> = mutableListOf()

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
