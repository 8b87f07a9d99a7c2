/*
 * Fills in navigation defaults on switchScreen messages and leaves the state as it is.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "switchScreen": playback moved to another screen.
 */
class SwitchScreenHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val flowModel: FlowModel) :
    EventHandler("switchScreen", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // Each default applies only when its field is null, so a category or trigger the
            // caller set is kept.
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "user"
        }
    }
}
