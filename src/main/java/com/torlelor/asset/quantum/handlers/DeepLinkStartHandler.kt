/*
 * Sets the message's category to "navigation" and its trigger to "application" for a deep-link
 * start, keeping any values the event already set; state and visit are not touched.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "deeplinkStart": the app was opened through a deep link.
 */
class DeepLinkStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("deeplinkStart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
