/*
 * Marks a web socket opening: a new random identifier goes to the application's API model and to
 * storage, and the message gets default category and trigger values.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.os.Storage

import java.util.UUID

class WebSocketOpenHandler(data: Map<String, Any>, options: Map<EventOptions, Any>? = null, val storage: Storage) :
        EventHandler("webSocketOpen", data, options) {

    override fun handleState(visit: Visit, state: State) {
        val guid = UUID.randomUUID().toString()
        application?.api?.webSocketGuid = guid
        // The identifier is stored even when application or api is null, where the line above does
        // nothing.
        storage.putString("webSocketGuid", guid)
        message.run {
            // These defaults fill only unset fields, so values set earlier are kept.
            if (category == null) category = "networkTransaction"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }

}
