/*
 * Maps the playback keys plbkDroppedFrames and plbkFrameRate from an event data map onto a frame
 * model. shouldPopulate tells whether either of the two keys read by the map constructor is there.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Dropped frames and frame rate of the player.
 */
data class Frames(
    @SerializedName("droppedFrames")
    var droppedFrames: Int? = null,
    @SerializedName("frameRate")
    var frameRate: Int? = null
) : BaseModel() {
    /**
     * Any Number is narrowed with toInt, so a Double 29.97 becomes 29. A missing key gives null,
     * and a non-number value throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        droppedFrames = (data["plbkDroppedFrames"] as Number?)?.toInt(),
        frameRate = (data["plbkFrameRate"] as Number?)?.toInt()
    )

    companion object {
        // True when at least one key is present, even if its value is null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("plbkDroppedFrames", "plbkFrameRate").any { data.containsKey(it) }
    }
}
