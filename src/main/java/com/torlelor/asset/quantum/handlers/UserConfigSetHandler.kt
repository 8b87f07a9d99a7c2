/*
 * Fills in application defaults on userConfigSet messages and changes no state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "userConfigSet": the user changed a setting of the app.
 */
class UserConfigSetHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("userConfigSet", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // Only null fields are filled, so a category or trigger the caller set is kept.
            if (category == null) category = "application"
            if (triggeredBy == null) triggeredBy = "user"
        }
    }
}
