/*
 * One provider entry; Gson maps the JSON key mvpdid onto mvpdId.
 */
package com.velbelix.spectrumnews.data.mvpd

import com.google.gson.annotations.SerializedName

data class Provider(
    val displayName: String,
    val logoUrl: String,
    @SerializedName("mvpdid") val mvpdId: String,
    val enableInHome: Boolean
)
