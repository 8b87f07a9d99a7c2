/*
 * Stores the auto access flag from the event data as text in the visit's settings, creating the
 * map if needed.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.handlers.SetHandler

class SetAutoAccessHandler(data: Map<String, Any>) : SetHandler("setAutoAccessEnabled", data) {

    companion object {
        private const val AUTO_ACCESS_ENABLED_KEY = "autoAccessEnabled"
    }

    override fun handleSet(visit: Visit, state: State) {
        // An absent key leaves settings untouched and does not create the map.
        data[AUTO_ACCESS_ENABLED_KEY]?.let {
            if (visit.settings == null) visit.settings = mutableMapOf()
            visit.settings?.set(AUTO_ACCESS_ENABLED_KEY, it.toString())
        }
    }

}
