/*
 * Parcels a section as two strings, name and then path, and createFromParcel reads them back in
 * that order.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A section of a region's news.
 */
data class SpectrumSection(
    val name: String,
    val path: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumSection> {
        /**
         * Both fields are non-null, so a null string in either slot makes its !! throw instead of
         * building a section.
         */
        override fun createFromParcel(parcel: Parcel): SpectrumSection = SpectrumSection(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<SpectrumSection?> = arrayOfNulls(size)
    }
}
