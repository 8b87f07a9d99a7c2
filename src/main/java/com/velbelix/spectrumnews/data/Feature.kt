/*
 * Gson model of one place result: text, place name read from snake_case place_name, center
 * coordinates and optional context.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class Feature(
    val text: String,
    @SerializedName("place_name")
    val placeName: String,
    val center: List<Double>,
    val context: List<LocationContext>?
)
