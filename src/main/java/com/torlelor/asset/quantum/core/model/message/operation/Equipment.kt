/*
 * Builds equipment lists from a raw map and lets a later Equipment overlay an earlier one;
 * shouldPopulate reports whether either key is present.
 */
package com.torlelor.asset.quantum.core.model.message.operation

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

data class Equipment(
    @SerializedName("equipmentDetails") var equipmentDetails: List<EquipmentDetails>? = null,
    @SerializedName("equipmentPrivateDetails") var equipmentPrivateDetails: List<EquipmentPrivateDetails>? = null

) : BaseModel() {
    constructor(data: Map<String, Any?>) : this(
        equipmentDetails = data["viewEquipmentDetails"]?.asListOf(),
        equipmentPrivateDetails = data["equipmentPrivateDetails"]?.asListOf()
    )

    /**
     * A non-null list from the argument replaces the current one, and a null list keeps it. An
     * empty list still replaces, so details [a] merged with [] becomes [].
     */
    fun merge(equipment: Equipment) {
        this.equipmentDetails = equipment.equipmentDetails ?: this.equipmentDetails
        this.equipmentPrivateDetails = equipment.equipmentPrivateDetails ?: this.equipmentPrivateDetails
    }
    companion object {
        fun shouldPopulate(data: Map<String, Any?>) = data.containsKey("viewEquipmentDetails") || data.containsKey("equipmentPrivateDetails")
    }
}
