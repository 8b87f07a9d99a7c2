/*
 * Fills in defaults on userFeedback messages and changes no state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "userFeedback": the user sent feedback.
 */
class UserFeedbackHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("userFeedback", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // The "userEntry" category and "user" trigger apply only where the caller left them
            // null.
            if (category == null) category = "userEntry"
            if (triggeredBy == null) triggeredBy = "user"
        }
    }
}
