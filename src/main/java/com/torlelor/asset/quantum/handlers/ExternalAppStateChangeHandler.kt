/*
 * Handles an external-app state change by setting the message to navigation, triggered by the
 * application, and storing the event's externalApps value on the visit as a list of strings.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.utils.asListOf

class ExternalAppStateChangeHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?)
    : EventHandler("externalAppStateChange", data, options) {

    override fun handleState(visit: Visit, state: State) {
        // These overwrite any existing category and trigger rather than only filling in missing
        // values.
        message?.category = "navigation"
        message?.triggeredBy = "application"

        data["externalApps"]?.let {
            visit.externalApps = it.asListOf<String>()
        }
    }
}
