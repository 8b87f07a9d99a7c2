/*
 * Sets the visit's sleep timer from the data's sleepTimer entry, and skips it when the visit has
 * no application details.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.handlers.SetHandler

class SetSleepTimerHandler(data: Map<String, Any?>) : SetHandler("setSleepTimer", data) {
    override fun handleSet(visit: Visit, state: State) {
        data["sleepTimer"]?.let {
            // The value must be an Int; any other type throws ClassCastException.
            visit.applicationDetails?.sleepTimer = it as Int
        }
    }
}
