package com.torlelor.asset.quantum.core.model.message.operation

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * One piece of equipment shown to the user.
 */
data class EquipmentDetails(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("status")
    var status: String? = null
) : BaseModel() {
}
