/*
 * Holds the response details of one API call, named for JSON through the SerializedName keys. It
 * can also be built from a flat event map, with a separate options map supplying the timestamp.
 */
package com.torlelor.asset.quantum.core.model.message.application.api

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * One API call in a batch: its response and when it was made.
 */
data class ApisItem(
    @SerializedName("responseCode")
    var responseCode: String? = null,
    @SerializedName("responseTimeMs")
    var responseTimeMs: Int? = null,
    @SerializedName("responseSize")
    var responseSize: Int? = null,
    @SerializedName("traceId")
    var traceId: String? = null,
    @SerializedName("timestamp")
    var timestamp: Long? = null
) : BaseModel() {
    /**
     * Reads the appApi* keys of the flat map. responseCode takes any value through toString, so
     * 404 becomes "404" and 404.0 becomes "404.0". Sizes and times are narrowed with toInt. The
     * timestamp must be a Long: a null options map leaves it null, and an Int value there fails
     * the cast.
     */
    constructor(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) : this(
        responseCode = data["appApiResponseCode"]?.toString(),
        responseTimeMs = (data["appApiResponseTimeMs"] as Number?)?.toInt(),
        responseSize = (data["appApiResponseSize"] as Number?)?.toInt(),
        traceId = data["appApiTraceId"] as String?,
        timestamp = options?.get(EventOptions.TIMESTAMP) as Long?
    )
}
