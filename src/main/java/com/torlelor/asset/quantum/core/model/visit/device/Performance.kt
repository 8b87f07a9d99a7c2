/*
 * Reads the CPU and RAM use of the device from the cpuUsagePercent and ramUsageMb keys.
 * shouldPopulate tells whether either key is present.
 */
package com.torlelor.asset.quantum.core.model.visit.device

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * CPU and memory use of the device.
 */
data class Performance(
    @SerializedName("cpuUsagePercent")
    var cpuUsagePercent: Double? = null,
    @SerializedName("ramUsageMb")
    var ramUsageMb: Double? = null
) : BaseModel() {
    /**
     * Any Number converts to Double and keeps its fraction, so an Int 42 becomes 42.0.
     */
    constructor(data: Map<String, Any?>) : this(
        cpuUsagePercent = (data["cpuUsagePercent"] as Number?)?.toDouble(),
        ramUsageMb = (data["ramUsageMb"] as Number?)?.toDouble()
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("cpuUsagePercent", "ramUsageMb").any { data.containsKey(it) }
    }
}
