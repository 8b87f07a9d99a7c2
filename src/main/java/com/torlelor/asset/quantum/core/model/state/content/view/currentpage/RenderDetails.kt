/*
 * Records the render progress of the current page: start, partial and full render timestamps,
 * their durations in ms, a status and a lazy-load flag. It is built from currPage-prefixed keys of
 * a flat event map and updated through merge as later render stages report in.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * How far the current page has rendered, and when.
 */
data class RenderDetails(
    @SerializedName("renderInitTimestamp")
    var renderInitTimestamp: Long? = null,
    @SerializedName("partialRenderedTimestamp")
    var partialRenderedTimestamp: Long? = null,
    @SerializedName("fullyRenderedTimestamp")
    var fullyRenderedTimestamp: Long? = null,
    @SerializedName("partialRenderedMs")
    var partialRenderedMs: Int? = null,
    @SerializedName("fullyRenderedMs")
    var fullyRenderedMs: Int? = null,
    @SerializedName("viewRenderedStatus")
    var viewRenderedStatus: String? = null,
    @SerializedName("isLazyLoad")
    var isLazyLoad: Boolean? = null
) : BaseModel() {
    /**
     * Timestamps are widened with toLong and durations narrowed with toInt, so 1234.9 ms becomes
     * 1234. The status must be a String and isLazyLoad a Boolean, or the cast throws.
     */
    constructor(data: Map<String, Any?>) : this(
        renderInitTimestamp = (data["currPageRenderInitTs"] as Number?)?.toLong(),
        partialRenderedTimestamp = (data["currPagePartialRenderedTs"] as Number?)?.toLong(),
        fullyRenderedTimestamp = (data["currPageFullyRenderedTs"] as Number?)?.toLong(),
        partialRenderedMs = (data["currPagePartialRenderedMs"] as Number?)?.toInt(),
        fullyRenderedMs = (data["currPageFullyRenderedMs"] as Number?)?.toInt(),
        viewRenderedStatus = data["currPageViewRenderedStatus"] as String?,
        isLazyLoad = data["currPageIsLazyLoad"] as Boolean?
    )

    /**
     * Copies each non-null value of renderDetails over this one and leaves the rest untouched. A
     * first update carrying only renderInitTimestamp and a later one carrying
     * fullyRenderedTimestamp and fullyRenderedMs end up with all three set. A null never clears an
     * earlier value.
     */
    fun merge(renderDetails: RenderDetails) {
        renderDetails.renderInitTimestamp?.let { this.renderInitTimestamp = it }
        renderDetails.partialRenderedTimestamp?.let { this.partialRenderedTimestamp = it }
        renderDetails.fullyRenderedTimestamp?.let { this.fullyRenderedTimestamp = it }
        renderDetails.partialRenderedMs?.let { this.partialRenderedMs = it }
        renderDetails.fullyRenderedMs?.let { this.fullyRenderedMs = it }
        renderDetails.viewRenderedStatus?.let { this.viewRenderedStatus = it }
        renderDetails.isLazyLoad?.let { this.isLazyLoad = it }
    }

    companion object {
        /**
         * Checks the same seven keys the constructor reads and returns true when any one exists.
         */
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("currPageRenderInitTs", "currPagePartialRenderedTs", "currPageFullyRenderedTs", "currPagePartialRenderedMs", "currPageFullyRenderedMs", "currPageViewRenderedStatus", "currPageIsLazyLoad").any { data.containsKey(it) }
    }
}
