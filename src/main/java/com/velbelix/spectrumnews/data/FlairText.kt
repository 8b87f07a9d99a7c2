/*
 * Enum whose single constant Podcast is read by Gson from the JSON string PODCAST.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

enum class FlairText {
    @SerializedName("PODCAST")
    Podcast
}
