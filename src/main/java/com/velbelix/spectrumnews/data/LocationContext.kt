package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * A place that holds a geocoding result: its region, city or country.
 */
data class LocationContext(
    val id: String,
    val text: String?,
    @SerializedName("short_code")
    val shortCode: String?
)
