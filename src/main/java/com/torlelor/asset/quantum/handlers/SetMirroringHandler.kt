/*
 * Sets the visit's mirroring flag from event data on state entry; handleState is empty.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class SetMirroringHandler(data: Map<String, Any>) : EventHandler("setMirroring",data){
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // Only a present key changes the visit; an explicit null value still clears it.
        if(data.containsKey("mirroring")){
            visit.mirroring = (data["mirroring"] as Boolean?)
        }
    }

    override fun handleState(visit: Visit, state: State) {
    }
}
