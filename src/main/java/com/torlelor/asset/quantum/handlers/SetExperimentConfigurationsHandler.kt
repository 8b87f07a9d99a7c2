/*
 * On state entry, copies experiment and variant UUID lists from event data onto the visit;
 * handleState is empty.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.utils.asListOf

internal class SetExperimentConfigurationsHandler(data: Map<String, Any>) : EventHandler("setExperimentConfigurations",data){
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // A missing key gives null through the safe call, which overwrites any earlier list.
        visit.experimentUuids = (data["experimentUuids"])?.asListOf()
        visit.variantUuids = (data["variantUuids"])?.asListOf()
    }

    override fun handleState(visit: Visit, state: State) {
    }
}
