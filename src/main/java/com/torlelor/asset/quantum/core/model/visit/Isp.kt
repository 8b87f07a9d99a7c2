/*
 * Holds the traffic origin id read from the trafficOriginId key of an event data map.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The internet provider the traffic comes from.
 */
data class Isp(
    @SerializedName("trafficOriginId")
    var trafficOriginId: String? = null
) : BaseModel() {
    /**
     * A missing or null key gives null; a non-string value throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        trafficOriginId = data["trafficOriginId"] as String?
    )

    companion object {
        // Checks presence only.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("trafficOriginId").any { data.containsKey(it) }
    }
}
