/*
 * Gson-mapped education entry; the JSON key grad_year fills gradYear.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class Education(
    val degree: String,
    val school: String,
    val major: String?,
    @SerializedName("grad_year")
    val gradYear: String?
)
