/*
 * Describes the device of the visit. The map constructor fills only the five identity fields.
 * Storage, settings, refresh rate, linked device and the Android device id stay null until set.
 * Unless one is passed in, performance starts as an empty Performance rather than null.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.visit.device.LinkedDevice
import com.torlelor.asset.quantum.core.model.visit.device.Performance

/**
 * The device the app runs on.
 */
data class Device(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("operatingSystem")
    var operatingSystem: String? = null,
    @SerializedName("deviceFormFactor")
    var deviceFormFactor: String? = null,
    @SerializedName("manufacturer")
    var manufacturer: String? = null,
    @SerializedName("availableStorage")
    var availableStorage: Long? = null,
    @SerializedName("settings")
    var settings: MutableMap<String, String>? = null,
    @SerializedName("androidDeviceId")
    var androidDeviceId: String? = null,
    @SerializedName("displayRefreshRateHz")
    var displayRefreshRateHz: Double? = null,
    @SerializedName("performance")
    var performance: Performance = Performance(),
    @SerializedName("linkedDevice")
    var linkedDevice: LinkedDevice? = null
) : BaseModel() {
    /**
     * Reads uuid, model and operatingSystem from deviceUuid, deviceModel and
     * deviceOperatingSystem. Each value is a direct String? cast, so other value types throw
     * ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        uuid = data["deviceUuid"] as String?,
        deviceType = data["deviceType"] as String?,
        model = data["deviceModel"] as String?,
        operatingSystem = data["deviceOperatingSystem"] as String?,
        deviceFormFactor = data["deviceFormFactor"] as String?
    )

    companion object {
        // True if any of the five identity keys exists; the other fields play no part.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("deviceUuid", "deviceType", "deviceModel", "deviceOperatingSystem", "deviceFormFactor").any { data.containsKey(it) }
    }
}
