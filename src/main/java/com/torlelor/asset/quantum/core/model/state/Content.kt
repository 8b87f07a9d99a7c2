/*
 * Groups the content identifiers, stream and ad. It is built from a flat event map only for the
 * parts whose keys are present, and later updated part by part through appendNewData.
 */
package com.torlelor.asset.quantum.core.model.state

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.state.content.Ad
import com.torlelor.asset.quantum.core.model.state.content.Identifiers
import com.torlelor.asset.quantum.core.model.state.content.Stream

/**
 * The content in play: identifiers, stream and ad.
 */
data class Content(
    @SerializedName("identifiers")
    var identifiers: Identifiers? = null,
    @SerializedName("stream")
    var stream: Stream? = null,
    @SerializedName("ad")
    var ad: Ad? = null
) : BaseModel() {
    /**
     * Each part is built only when its own shouldPopulate finds a key. A map with only stream keys
     * therefore gives a Content whose identifiers are null.
     */
    constructor(data: Map<String, Any?>) : this(
        identifiers = if (Identifiers.shouldPopulate(data)) Identifiers(data) else null,
        stream = if (Stream.shouldPopulate(data)) Stream(data) else null
    )

    /**
     * Each non-null part of other replaces the current part.
     */
    fun appendNewData(other: Content) {
        // Whole parts are swapped, not merged field by field. If other.stream holds only a
        // playbackId, the current stream's contentUri and the rest are dropped.
        other.identifiers?.let { identifiers = it }
        other.stream?.let { stream = it }
        other.ad?.let { ad = it }
    }

    companion object {
        /**
         * True when either identifier or stream keys are present, matching the parts the map
         * constructor can build.
         */
        fun shouldPopulate(data: Map<String, Any?>): Boolean = Identifiers.shouldPopulate(data) || Stream.shouldPopulate(data)
    }
}
