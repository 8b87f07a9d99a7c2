/*
 * Sets the message's category to "application" and its trigger to "application" when the event did
 * not already supply them; the visit and state are left unchanged.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "checkAvailableChannels": the app checked which channels are available.
 */
class CheckAvailableChannelsHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("checkAvailableChannels", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "application"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
