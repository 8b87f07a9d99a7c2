/*
 * On state entry, stores the appRefLocation data value as the visit's referrer location, creating
 * application details if absent.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.ApplicationDetails

class SetReferrerLocationHandler(data: Map<String, Any>) :
    EventHandler("setReferrerLocation", data) {
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        if (visit.applicationDetails == null) {
            visit.applicationDetails = ApplicationDetails()
        }
        // An existing location is never overwritten; a missing key stores null, so a later event
        // can still set it.
        if (visit.applicationDetails?.referrerLocation == null) {
            visit.applicationDetails?.apply {
                referrerLocation = data["appRefLocation"] as String?
            }
        }
    }

    override fun handleState(visit: Visit, state: State) {}

}
