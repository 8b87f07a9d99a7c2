package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class LiveChannelPageResponse(
  @SerializedName("displayData") val displayData: List<LiveChannelDisplayData>,
  @SerializedName("path") val path: String
) {
  // Extract just the channel path name from the path string
  // ex: /news/spectrum-news-beach-cities -> spectrum-news-beach-cities
  fun getChannelPath(): String {
    // A path with no slash comes back whole; a trailing slash gives an empty string.
    return path.substringAfterLast('/')
  }
}
