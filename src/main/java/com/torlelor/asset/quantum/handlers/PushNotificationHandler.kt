/*
 * Fills in notification defaults on pushNotification messages and does not touch the state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "pushNotification": a push notification was received or opened.
 */
class PushNotificationHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("pushNotification", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // Only null fields are filled, so a category or trigger given by the caller wins over
            // "notification" and "application".
            if (category == null) category = "notification"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
