/*
 * Holds an outage's etr, pid, status and type. Callers check shouldPopulate on a flat event map
 * before building one from it with the map constructor.
 */
package com.torlelor.asset.quantum.core.model.message.operation

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * An outage shown to the user.
 */
data class Outage(
    @SerializedName("etr")
    var etr: String? = null,
    @SerializedName("pid")
    var pid: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("type")
    var type: String? = null
) : BaseModel() {
    /**
     * Each value comes from the outage-prefixed key of the same name and must be a String or
     * absent, or the cast throws.
     */
    constructor(data: Map<String, Any?>) : this(
        etr = data["outageEtr"] as String?,
        pid = data["outagePid"] as String?,
        status = data["outageStatus"] as String?,
        type = data["outageType"] as String?
    )

    companion object {
        // Returns true when any of the four outage keys is present, even one mapped to null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("outageEtr", "outagePid", "outageStatus", "outageType").any { data.containsKey(it) }
    }
}
