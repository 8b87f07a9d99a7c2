/*
 * On state entry, replaces the visit's ISP details with an Isp built from event data; handleState
 * does nothing.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Isp

class SetTrafficOriginIdHandler(data: Map<String, Any>) :
    EventHandler("setTrafficOriginId", data) {
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // When the check fails, any earlier ISP value stays.
        if (Isp.shouldPopulate(data)) {
            visit.isp = Isp(data)
        }
    }

    override fun handleState(visit: Visit, state: State) {

    }
}
