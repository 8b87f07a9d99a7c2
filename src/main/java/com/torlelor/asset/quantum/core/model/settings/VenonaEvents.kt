package com.torlelor.asset.quantum.core.model.settings

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Events the app enables, by name.
 */
data class VenonaEvents(
    @SerializedName("enabled")
    var enabled: List<String>? = null
) : BaseModel() {
}
