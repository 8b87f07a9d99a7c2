/*
 * Holds a view's content identifiers and stream, built from a flat key-value map, copied from
 * another Content type, or merged in place by appendNewData.
 */
package com.torlelor.asset.quantum.core.model.state.view

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.state.view.content.Identifiers
import com.torlelor.asset.quantum.core.model.state.view.content.Stream
import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("identifiers")
    var identifiers: Identifiers? = null,
    @SerializedName("stream")
    var stream: Stream? = null
) : BaseModel() {
    constructor(data: Map<String, Any?>) : this(
        identifiers = if (Identifiers.shouldPopulate(data)) Identifiers(data) else null,
        stream = if (Stream.shouldPopulate(data)) Stream(data) else null
    )

    /**
     * Converts the state-level Content and leaves each part null where the source part is null.
     */
    constructor(content: com.torlelor.asset.quantum.core.model.state.Content) : this(
        identifiers = content.identifiers?.let { Identifiers(it) },
        stream = content.stream?.let { Stream(it) },
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            Identifiers.shouldPopulate(data)
                    || Stream.shouldPopulate(data)
    }

    /**
     * Merges field by field: only the non-null parts of newViewContent replace this one's, so
     * merging a Content whose stream is null keeps the current stream.
     */
    fun appendNewData(newViewContent: Content) {
        newViewContent.identifiers?.let {
            this.identifiers = it
        }
        newViewContent.stream?.let {
            this.stream = it
        }
    }

}
