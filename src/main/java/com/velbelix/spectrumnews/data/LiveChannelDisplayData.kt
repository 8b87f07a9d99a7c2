package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Live channel entry mapped from JSON: a title plus its stream list.
 */
data class LiveChannelDisplayData(
    @SerializedName("title") val title: String,
    @SerializedName("liveStreamList") val liveStreamList: LiveStreamList
)
