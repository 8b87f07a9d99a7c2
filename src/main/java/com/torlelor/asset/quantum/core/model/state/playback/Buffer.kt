/*
 * Holds the player's video and audio buffer lengths in ms and their ranges as strings, read from a
 * flat event map after shouldPopulate.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Buffer lengths and ranges of the player.
 */
data class Buffer(
    @SerializedName("bufferLengthMs")
    var bufferLengthMs: Int? = null,
    @SerializedName("audioBufferLengthMs")
    var audioBufferLengthMs: Int? = null,
    @SerializedName("bufferRange")
    var bufferRange: String? = null,
    @SerializedName("audioBufferRange")
    var audioBufferRange: String? = null
) : BaseModel() {
    /**
     * Lengths accept any Number narrowed by toInt. The ranges must already be strings.
     */
    constructor(data: Map<String, Any?>) : this(
        bufferLengthMs = (data["plbkBufferLengthMs"] as Number?)?.toInt(),
        audioBufferLengthMs = (data["audioBufferLengthMs"] as Number?)?.toInt(),
        bufferRange = data["bufferRange"] as String?,
        audioBufferRange = data["audioBufferRange"] as String?
    )

    companion object {
        // Returns true for any of the four buffer keys, even when its value is null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("plbkBufferLengthMs", "audioBufferLengthMs", "bufferRange", "audioBufferRange").any { data.containsKey(it) }
    }
}
