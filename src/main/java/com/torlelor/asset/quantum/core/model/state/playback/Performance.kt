/*
 * Builds the playback performance model from the three playback keys of an event data map, and
 * shouldPopulate says whether any of them is present.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Download and live latency of the playback.
 */
data class Performance(
    @SerializedName("downloadLatencyMs")
    var downloadLatencyMs: Int? = null,
    @SerializedName("liveLatencySeconds")
    var liveLatencySeconds: Int? = null,
    @SerializedName("failedRequestCount")
    var failedRequestCount: Int? = null
) : BaseModel() {
    /**
     * Each Number is truncated to Int, so a live latency of 2.9 seconds is stored as 2. A
     * non-number value throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        downloadLatencyMs = (data["playbackDownloadLatencyMs"] as Number?)?.toInt(),
        liveLatencySeconds = (data["playbackLiveLatencySeconds"] as Number?)?.toInt(),
        failedRequestCount = (data["playbackFailedRequestCount"] as Number?)?.toInt()
    )

    companion object {
        // Checks key presence only, so a map holding playbackFailedRequestCount with a null value
        // still returns true.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("playbackDownloadLatencyMs", "playbackLiveLatencySeconds", "playbackFailedRequestCount").any { data.containsKey(it) }
    }
}
