/*
 * Maps the technician keys of an event data map onto a technician model. shouldPopulate reports
 * whether any of the five keys is present.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The field technician using the app.
 */
data class Technician(
    @SerializedName("techId")
    var techId: String? = null,
    @SerializedName("quadId")
    var quadId: String? = null,
    @SerializedName("region")
    var region: String? = null,
    @SerializedName("managementArea")
    var managementArea: String? = null,
    @SerializedName("workerId")
    var workerId: String? = null
) : BaseModel() {
    /**
     * techId and quadId keep their key names, while region, managementArea and workerId come from
     * keys with a tech prefix. All five are direct String? casts.
     */
    constructor(data: Map<String, Any?>) : this(
        techId = data["techId"] as String?,
        quadId = data["quadId"] as String?,
        region = data["techRegion"] as String?,
        managementArea = data["techManagementArea"] as String?,
        workerId = data["techWorkerId"] as String?
    )

    companion object {
        // A key with a null value still counts.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("techId", "quadId", "techRegion", "techManagementArea", "techWorkerId").any { data.containsKey(it) }
    }
}
