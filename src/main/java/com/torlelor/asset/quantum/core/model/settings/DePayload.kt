package com.torlelor.asset.quantum.core.model.settings

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Extra payload settings passed by the app.
 */
data class DePayload(
    @SerializedName("enabled")
    var enabled: Boolean? = null
) : BaseModel() {
}
