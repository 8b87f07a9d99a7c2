/*
 * Wraps the opDeviceSerialNumber map entry as a Device that Gson names serialNumber;
 * shouldPopulate checks only that the key exists, so a null value still counts.
 */
package com.torlelor.asset.quantum.core.model.message.operation

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("serialNumber") var serialNumber: String? = null
) : BaseModel() {
    constructor(data: Map<String, Any?>) : this(
        serialNumber = data["opDeviceSerialNumber"] as String?
    )
    companion object {
        fun shouldPopulate(data: Map<String, Any?>) = data.containsKey("opDeviceSerialNumber")
    }
}
