/*
 * Defaults the message to a "playback" category triggered by the application and, when the event
 * data carries concurrency details, stores them on the state's playback.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Playback
import com.torlelor.asset.quantum.core.model.state.playback.Concurrency

/**
 * Handles "concurrencyChange": the stream concurrency policy changed.
 */
class ConcurrencyChangeHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("concurrencyChange", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "playback"
            if (triggeredBy == null) triggeredBy = "application"
        }
        // When shouldPopulate is false any earlier concurrency is kept; a missing playback node is
        // created first, and an existing one keeps its other fields.
        if (Concurrency.shouldPopulate(data)) {
            state.playback = (state.playback ?: Playback()).apply { concurrency = Concurrency(data) }
        }
    }
}
