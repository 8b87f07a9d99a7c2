/*
 * On state entry, stores the appRefLink data value as the visit's referrer link, creating
 * application details if absent.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.ApplicationDetails

class SetReferrerLinkHandler(data: Map<String, Any>) :
    EventHandler("setReferrerLink", data) {
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        if (visit.applicationDetails == null) {
            visit.applicationDetails = ApplicationDetails()
        }
        // An existing link is never overwritten; a missing key stores null, leaving it open for a
        // later event.
        if (visit.applicationDetails?.referrerLink == null) {
            visit.applicationDetails?.apply {
                referrerLink = data["appRefLink"] as String?
            }
        }
    }

    override fun handleState(visit: Visit, state: State) {}
}
