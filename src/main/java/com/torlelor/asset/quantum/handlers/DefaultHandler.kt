/*
 * Registers a handler under a caller-chosen event name whose state step changes nothing, so any
 * effect comes only from the EventHandler base behaviour.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

class DefaultHandler(name: String,
                     data: Map<String, Any?>,
                     options: Map<EventOptions, Any?>?) : EventHandler(name, data, options) {

    override fun handleState(visit: Visit, state: State) {
        // the default handler leaves the visit and state untouched
    }
}
