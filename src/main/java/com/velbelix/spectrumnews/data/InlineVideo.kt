/*
 * Parcelable inline video card data for Gson; the JSON key badgeText fills flair, and the other
 * fields use their own names.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineVideo(
    val thumbnail: String,
    val title: String,
    val description: String?,
    val airDate: Long?,
    val durationDisplay: String,
    @SerializedName("badgeText")
    val flair: String?,
    val articleReference: String?
) : Parcelable
