// Stand-in for the Kochava tracker SDK's events, which no registry here serves: an event is built and handed to the tracker.
package com.kochava.tracker.events

import com.kochava.tracker.Tracker

class Event private constructor(val eventName: String) {
    var name: String? = null
        private set
    val customValues: MutableMap<String, String> = mutableMapOf()

    fun setName(name: String): Event = apply { this.name = name }

    fun setCustomStringValue(key: String, value: String): Event = apply { customValues[key] = value }

    fun send() {
        Tracker.getInstance().sentEvents += this
    }

    companion object {
        @JvmStatic
        fun buildWithEventName(eventName: String): Event = Event(eventName)
    }
}
