/*
 * Gson-mapped work-history entry; the snake_case keys start_year, entry_type and end_year map to
 * camel-case fields, and all fields are nullable.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName("start_year")
    val startYear: String?,
    @SerializedName("entry_type")
    val entryType: String?,
    val company: String?,
    @SerializedName("end_year")
    val endYear: String?,
    val duration: String?,
    val position: String?
)
