/*
 * Reads the two heartbeat elapsed-time keys of an event data map into a serializable model, and
 * reports through shouldPopulate whether either key is there.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Elapsed times reported with a playback heartbeat.
 */
data class HeartBeat(
    @SerializedName("clockTimeElapsedMs")
    var clockTimeElapsedMs: Long? = null,
    @SerializedName("contentElapsedMs")
    var contentElapsedMs: Long? = null
) : BaseModel() {
    /**
     * Values pass through toLong, so 1500.7 gives 1500. An absent or null key leaves the field
     * null.
     */
    constructor(data: Map<String, Any?>) : this(
        clockTimeElapsedMs = (data["plbkHeartBeatClockTimeElapsedMs"] as Number?)?.toLong(),
        contentElapsedMs = (data["plbkHeartBeatCtntElapsedMs"] as Number?)?.toLong()
    )

    companion object {
        // A key holding null still counts as present.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("plbkHeartBeatClockTimeElapsedMs", "plbkHeartBeatCtntElapsedMs").any { data.containsKey(it) }
    }
}
