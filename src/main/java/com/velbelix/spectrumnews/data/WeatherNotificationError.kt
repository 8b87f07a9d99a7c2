/*
 * Wraps a WeatherNotificationResult that Gson reads from the JSON field named wds.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class WeatherNotificationError(
    @SerializedName("wds")
    val error: WeatherNotificationResult
)
