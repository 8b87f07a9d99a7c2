package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A position a person held, from [startYear] to [endYear] ("Present" while held).
 */
@Parcelize
data class Experience(
    val id: String,
    val position: String?,
    val organization: String?,
    val startYear: String?,
    val endYear: String?
) : Parcelable
