/*
 * Tags a modal close as a navigation event unless a category was already set on the message; it
 * changes nothing else.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

class ModalCloseHandler(data: Map<String, Any>, options: Map<EventOptions, Any>?) :
    EventHandler("modalClose", data, options) {
    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = "navigation"
        }

    }
}
