package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * One accessibility setting, set on the device or in the app.
 */
data class AccessibilitySetting(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("setLevel")
    var setLevel: String? = null,
    @SerializedName("setting")
    var setting: String? = null,
    @SerializedName("boolValue")
    var boolValue: Boolean? = null,
    @SerializedName("longValue")
    var longValue: Long? = null,
    @SerializedName("stringValue")
    var stringValue: String? = null
) : BaseModel() {
}
