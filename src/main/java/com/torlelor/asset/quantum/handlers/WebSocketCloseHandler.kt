package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.os.Storage

/**
 * Handles "webSocketClose": the web socket was closed; its id is forgotten.
 */
class WebSocketCloseHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, val storage: Storage) :
    EventHandler("webSocketClose", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "networkTransaction"
            if (triggeredBy == null) triggeredBy = "application"
        }
        // Reports the socket opened by webSocketOpen.
        storage.getString("webSocketGuid")?.let { application?.api?.webSocketGuid = it }
        storage.removeKey("webSocketGuid")
    }
}
