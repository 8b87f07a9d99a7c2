/*
 * Sets the client's location on the visit from the event data, when the data holds location
 * fields.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Location
import com.torlelor.asset.quantum.handlers.SetHandler

class SetClientLocationHandler(data: Map<String, Any>) : SetHandler("setClientLocation", data) {

    override fun handleSet(visit: Visit, state: State) {
        if (Location.shouldPopulate(data)) {
            val location = Location(data)
            val visitLocation = visit.location
            if (visitLocation == null) {
                visit.location = location
            } else {
                location.clientLatitude?.let { visitLocation.clientLatitude = it }
                location.clientLongitude?.let { visitLocation.clientLongitude = it }
            }
        }
    }

}
