package com.torlelor.asset.quantum.core.model.message.operation

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Private details of one piece of equipment.
 */
data class EquipmentPrivateDetails(
    @SerializedName("macAddress")
    var macAddress: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null
) : BaseModel() {
}
