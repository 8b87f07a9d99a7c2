/*
 * Reads the network details of an event data map into a model of connection type, status, cellular
 * carrier and network type, network id and device location. shouldPopulate checks whether any of
 * the six keys is present.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The network connection of the device.
 */
data class Connection(
    @SerializedName("connectionType")
    var connectionType: String? = null,
    @SerializedName("networkStatus")
    var networkStatus: String? = null,
    @SerializedName("networkCellCarrier")
    var networkCellCarrier: String? = null,
    @SerializedName("networkCellNetworkType")
    var networkCellNetworkType: String? = null,
    @SerializedName("networkId")
    var networkId: String? = null,
    @SerializedName("deviceLocation")
    var deviceLocation: String? = null
) : BaseModel() {
    /**
     * connectionType, networkId and deviceLocation come from keys named networkConnectType,
     * connectionNetworkId and connectionDeviceLocation. All six are direct String? casts, so a
     * non-string value throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        connectionType = data["networkConnectType"] as String?,
        networkStatus = data["networkStatus"] as String?,
        networkCellCarrier = data["networkCellCarrier"] as String?,
        networkCellNetworkType = data["networkCellNetworkType"] as String?,
        networkId = data["connectionNetworkId"] as String?,
        deviceLocation = data["connectionDeviceLocation"] as String?
    )

    companion object {
        // The check only matches what gets filled while this list names the same keys the
        // constructor reads.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("networkConnectType", "networkStatus", "networkCellCarrier", "networkCellNetworkType", "connectionNetworkId", "connectionDeviceLocation").any { data.containsKey(it) }
    }
}
