/*
 * Sets the message's category to "navigation" and its trigger to "application" once the deep link
 * is handled, keeping values the event set; state and visit stay unchanged.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "deeplinkStop": the deep link was handled.
 */
class DeepLinkStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("deeplinkStop", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
