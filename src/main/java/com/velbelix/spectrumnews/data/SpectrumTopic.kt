/*
 * Writes a topic into a parcel as two strings, name first and path second, which createFromParcel
 * reads back in that order.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A topic of a region's news.
 */
data class SpectrumTopic(
    val name: String,
    val path: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumTopic> {
        /**
         * Each readString is forced with !!, so a null name or path in the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel): SpectrumTopic = SpectrumTopic(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<SpectrumTopic?> = arrayOfNulls(size)
    }
}
