/*
 * Writes location permission statuses from the event data into the visit's permission settings,
 * either as a whole map or key by key.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.handlers.SetHandler

class SetLocationStatusHandler(data: Map<String, Any>) : SetHandler("setLocationStatus", data) {

    companion object {
        const val BLE_LOCATION_STATUS = "bleLocationStatus"
        const val GPS_LOCATION_STATUS = "gpsLocationStatus"
        const val NETWORK_LOCATION_STATUS = "networkLocationStatus"
        const val LOCATION_STATUS = "locationStatus"
    }

    override fun handleSet(visit: Visit, state: State) {
        // A permissionSettings entry takes precedence, and the individual status keys are then
        // ignored.
        if (data.containsKey("permissionSettings")) {
            (data["permissionSettings"] as? Map<String, String>)?.let {
                // Requires visit.permissionSettings to be non-null already, since it is never
                // created here; both branches throw otherwise.
                visit.permissionSettings!!.putAll(it)
            }
        } else {
            visit.permissionSettings!!.run {
                // Each status is stored under its own key, and its value must be a String or the
                // cast throws.
                data[BLE_LOCATION_STATUS]?.let { put(BLE_LOCATION_STATUS, it as String) }
                data[GPS_LOCATION_STATUS]?.let { put(GPS_LOCATION_STATUS, it as String) }
                data[NETWORK_LOCATION_STATUS]?.let { put(NETWORK_LOCATION_STATUS, it as String) }
                data[LOCATION_STATUS]?.let { put(LOCATION_STATUS, it as String) }
            }
        }
    }
}
