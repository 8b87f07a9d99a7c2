package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "customEvent": an app-defined event; its data goes out as the custom node.
 */
class CustomEventHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("customEvent", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "custom"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
