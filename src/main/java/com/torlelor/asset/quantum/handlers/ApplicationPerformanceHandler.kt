/*
 * Sets the trigger and the category of application performance events to application, keeping any
 * values the event already carries.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class ApplicationPerformanceHandler(data: Map<String, Any>, options: Map<EventOptions, Any>?) : EventHandler("applicationPerformance", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.apply {
            if (triggeredBy == null) triggeredBy = "application"
            if (category == null) category = "application"
        }
    }
}
