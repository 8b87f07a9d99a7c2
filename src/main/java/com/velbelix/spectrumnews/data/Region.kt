/*
 * Parcelable region with name, path and hostname, passable between Android components.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
    val name: String,
    val path: String,
    val hostname: String
) : Parcelable
