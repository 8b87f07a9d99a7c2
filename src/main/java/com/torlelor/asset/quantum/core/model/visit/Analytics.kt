package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The analytics library and the requirements it runs on.
 */
data class Analytics(
    @SerializedName("libraryVersion")
    var libraryVersion: String? = null,
    @SerializedName("requirementsVersion")
    var requirementsVersion: String? = null,
    @SerializedName("requirementsSource")
    var requirementsSource: String? = null,
    @SerializedName("requirementsResponseTimeMs")
    var requirementsResponseTimeMs: Int? = null,
    @SerializedName("requirementsHash")
    var requirementsHash: String? = null,
    @SerializedName("libraryInitTimeMs")
    var libraryInitTimeMs: Int? = null
) : BaseModel() {
}
