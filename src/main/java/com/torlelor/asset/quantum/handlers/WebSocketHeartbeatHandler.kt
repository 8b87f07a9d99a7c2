/*
 * Fills in network defaults on webSocketHeartbeat messages and changes no state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "webSocketHeartbeat": the web socket is still open.
 */
class WebSocketHeartbeatHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("webSocketHeartbeat", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // Defaults apply only to null fields, and no socket id is read for heartbeats.
            if (category == null) category = "networkTransaction"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
