/*
 * Sets the visit's application name from the appName entry of the event data; handleState does no
 * work.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class SetApplicationNameHandler(data: Map<String, Any>, options: Map<EventOptions, Any?>?) :
    EventHandler("setApplicationName", data, options) {

    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // Skipped when applicationDetails is null; a missing appName clears the name to null.
        visit.applicationDetails?.apply {
            applicationName = data["appName"] as String?
        }
    }

    override fun handleState(visit: Visit, state: State) {
    }
}
