/*
 * Holds a visit's connection type and streaming values. Gson fills them under the serialized
 * names, while the map constructor reads keys prefixed with serviceSubscriptions.
 */
package com.torlelor.asset.quantum.core.model.visit.account

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class ServiceSubscriptions(
    @SerializedName("connectionType")
    var connectionType: String? = null,

    @SerializedName("streaming")
    var streaming: String? = null
) : BaseModel() {

    constructor(data: Map<String, Any?>) : this(
        connectionType = data["serviceSubscriptionsConnectionType"] as String?,
        streaming = data["serviceSubscriptionsStreaming"] as String?
    )

    companion object {
        // Checks only whether a key is present, so a key mapped to null still returns true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("serviceSubscriptionsConnectionType") ||
            data.containsKey("serviceSubscriptionsStreaming")
    }
}
