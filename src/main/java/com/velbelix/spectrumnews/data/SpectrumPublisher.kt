package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The publisher of a region's news.
 */
data class SpectrumPublisher(
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumPublisher> {
        override fun createFromParcel(parcel: Parcel): SpectrumPublisher = SpectrumPublisher(parcel.readString()!!)

        override fun newArray(size: Int): Array<SpectrumPublisher?> = arrayOfNulls(size)
    }
}
