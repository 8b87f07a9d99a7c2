/*
 * Updates CPU and memory usage on the visit's device performance from the event data.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.device.Performance
import com.torlelor.asset.quantum.handlers.SetHandler

class SetDevicePerformanceHandler(data: Map<String, Any>) : SetHandler("setDevicePerformance", data) {

    override fun handleSet(visit: Visit, state: State) {
        if (Performance.shouldPopulate(data)) {
            val performance = Performance(data)
            // Null values keep the old ones. Nothing is stored when the device or its performance
            // is missing, since neither is created here.
            performance.cpuUsagePercent?.let { visit.device?.performance?.cpuUsagePercent = it }
            performance.ramUsageMb?.let { visit.device?.performance?.ramUsageMb = it }
        }
    }

}
