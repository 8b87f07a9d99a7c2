/*
 * Holds a running mate's id, name parts, slug and image URLs, all nullable; SerializedName maps
 * snake_case JSON keys such as first_name to the camelCase fields.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

data class RunningMate(
    val id: Int?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("middle_name")
    val middleName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    val suffix: String?,
    val nickname: String?,
    val slug: String?,
    @SerializedName("photo_url")
    val photoUrl: String?,
    @SerializedName("thumb_url")
    val thumbUrl: String?,
)
