/*
 * Turns the trick-play scrub keys of an event data map into a model with start and end positions
 * and a speed. shouldPopulate checks whether any of those keys is present.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Scrub positions of a trick play.
 */
data class TrickPlay(
    @SerializedName("scrubStartPositionSec")
    var scrubStartPositionSec: Int? = null,
    @SerializedName("scrubEndPositionSec")
    var scrubEndPositionSec: Int? = null,
    @SerializedName("scrubSpeed")
    var scrubSpeed: Double? = null
) : BaseModel() {
    /**
     * Positions are truncated to whole Int seconds, while scrubSpeed keeps its fraction as Double.
     * A speed of 2.5 stays 2.5, but a start of 12.8 becomes 12.
     */
    constructor(data: Map<String, Any?>) : this(
        scrubStartPositionSec = (data["plbkTrickPlayScrubStartPosSec"] as Number?)?.toInt(),
        scrubEndPositionSec = (data["plbkTrickPlayScrubEndPosSec"] as Number?)?.toInt(),
        scrubSpeed = (data["plbkTrickPlayScrubSpeed"] as Number?)?.toDouble()
    )

    companion object {
        // Presence of any one of the three keys is enough.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("plbkTrickPlayScrubStartPosSec", "plbkTrickPlayScrubEndPosSec", "plbkTrickPlayScrubSpeed").any { data.containsKey(it) }
    }
}
