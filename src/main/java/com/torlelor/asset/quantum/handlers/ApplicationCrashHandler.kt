/*
 * Fills defaults for an application crash event, each only when still null. These are category
 * error, trigger application, a case id built from the settings' venonaDomain, and errorType
 * applicationCrash.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class ApplicationCrashHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) : EventHandler("applicationCrash", data, options) {

    override fun handleState(visit: Visit, state: State) {
        val settings = ServiceLocator.instance().settings()

        message.apply {
            if (category == null) category = "error"
            if (triggeredBy == null) triggeredBy = "application"
            // For a domain value d this gives generic_applicationCrash_d.
            if (eventCaseId == null) eventCaseId = "generic_applicationCrash_${settings.venonaDomain}"
        }

        // Nothing is set when application or error is null.
        if (application?.error?.errorType == null) application?.error?.errorType = "applicationCrash"
    }
}
