/*
 * Counts the channels of the lineup on the current page and lists the available ones. It is built
 * from currPageChnlLineup keys of a flat event map and kept current through merge.
 */
package com.torlelor.asset.quantum.core.model.state.content.view.currentpage

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Channel counts of the lineup shown on the current page.
 */
data class ChannelLineup(
    @SerializedName("availableChannels")
    var availableChannels: List<String>? = null,
    @SerializedName("numberOfAvailableChannels")
    var numberOfAvailableChannels: Int? = null,
    @SerializedName("numberOfUnavailableChannels")
    var numberOfUnavailableChannels: Int? = null
) : BaseModel() {
    /**
     * The two counts accept any Number and are narrowed with toInt, so 150.0 becomes 150.
     */
    constructor(data: Map<String, Any?>) : this(
        availableChannels = data["currPageChnlLineupAvailChnls"] as List<String>?,
        numberOfAvailableChannels = (data["currPageChnlLineupNbrAvailChnls"] as Number?)?.toInt(),
        numberOfUnavailableChannels = (data["currPageChnlLineupNbrUnavailChnls"] as Number?)?.toInt()
    )

    companion object {
        // True if any of the three lineup keys is present, even mapped to null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("currPageChnlLineupAvailChnls", "currPageChnlLineupNbrAvailChnls", "currPageChnlLineupNbrUnavailChnls").any { data.containsKey(it) }
    }

    /**
     * Takes each non-null value of channelLineup.
     */
    fun merge(channelLineup: ChannelLineup) {
        // The channel list is replaced whole, not appended. Merging a list of two channels over
        // one of ten leaves two. Null values in the argument keep the current ones.
        channelLineup.availableChannels?.let { availableChannels = it }
        channelLineup.numberOfAvailableChannels?.let { numberOfAvailableChannels = it }
        channelLineup.numberOfUnavailableChannels?.let { numberOfUnavailableChannels = it }
    }
}
