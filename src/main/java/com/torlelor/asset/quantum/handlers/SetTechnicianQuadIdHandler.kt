package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Technician

/**
 * Sets the technician's quad id on the visit, creating the technician if needed.
 */
class SetTechnicianQuadIdHandler(data: Map<String, Any?>) : SetHandler("setTechnicianQuadId", data) {
    override fun handleSet(visit: Visit, state: State) {
        data["quadId"]?.let {
            (visit.technician ?: Technician().also { technician -> visit.technician = technician }).quadId = it.toString()
        }
    }
}
