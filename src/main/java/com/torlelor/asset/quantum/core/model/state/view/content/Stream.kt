/*
 * Wraps the stream start timestamp of the viewed content, taken either from the
 * streamStartTimestamp key or from the content-state Stream.
 */
package com.torlelor.asset.quantum.core.model.state.view.content

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The stream of the content shown in the view.
 */
data class Stream(
    @SerializedName("startTimestamp")
    var startTimestamp: Long? = null
) : BaseModel() {
    /**
     * A Number is converted with toLong; an absent or null key gives null.
     */
    constructor(data: Map<String, Any?>) : this(
        startTimestamp = (data["streamStartTimestamp"] as Number?)?.toLong()
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("streamStartTimestamp").any { data.containsKey(it) }
    }

    /**
     * Copies startTimestamp from the content-state Stream.
     */
    constructor(stream: com.torlelor.asset.quantum.core.model.state.content.Stream) : this(startTimestamp = stream.startTimestamp)
}
