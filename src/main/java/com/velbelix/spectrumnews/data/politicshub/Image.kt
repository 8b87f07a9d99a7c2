package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture of a person; [type] tells its size, such as "thumb" or "default".
 */
@Parcelize
data class Image(val type: String, val url: String) : Parcelable
