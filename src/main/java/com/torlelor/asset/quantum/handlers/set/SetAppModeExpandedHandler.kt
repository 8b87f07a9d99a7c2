/*
 * Copies the expanded app mode list from the event data onto the visit's application details.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.utils.asListOf
import com.torlelor.asset.quantum.handlers.SetHandler

class SetAppModeExpandedHandler(data: Map<String, Any>) : SetHandler("setAppMode", data) {

    override fun handleSet(visit: Visit, state: State) {
        // Nothing happens without application details, and an absent key sets the field to null.
        visit.applicationDetails?.let { applicationDetails ->
            applicationDetails.appModeExpanded = data["appModeExpanded"]?.asListOf()
        }
    }

}
