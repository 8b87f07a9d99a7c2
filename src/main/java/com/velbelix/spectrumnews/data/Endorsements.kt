/*
 * Gson-mapped endorsement record with every field nullable; logo_url and website_url map to
 * camel-case names.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class Endorsements(
    @SerializedName("logo_url")
    val logoUrl: String?,
    val id: Int?,
    @SerializedName("website_url")
    val websiteUrl: String?,
    val name: String?
)
