package com.torlelor.asset.quantum.core.model.visit.device

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * A device linked to this one, such as a cast target.
 */
data class LinkedDevice(
    @SerializedName("id")
    var id: String? = null
) : BaseModel() {
}
