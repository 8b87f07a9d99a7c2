/*
 * Stores the connectionDeviceLocation value from the event data as the device location of the
 * visit's connection.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Connection

internal class SetDeviceLocationHandler(data: Map<String, Any>) : SetHandler("setDeviceLocation", data) {

    override fun handleSet(visit: Visit, state: State) {
        // A Connection is created if missing, and deviceLocation is always overwritten, becoming
        // null when the key is absent.
        if (visit.connection == null) {
            visit.connection = Connection()
        }
        visit.connection?.apply {
            deviceLocation = data["connectionDeviceLocation"] as String?
        }
    }
}
