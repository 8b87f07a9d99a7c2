package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Wrapper around the JSON "streams" array of live streams.
 */
data class LiveStreamList(
  @SerializedName("streams") val streams: List<Stream>
)
