/*
 * Parcels a widget entry as four nullable strings, written and read in field order: title,
 * subTitle, imageUrl, deepLink.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A home screen widget entry of a region.
 */
data class SpectrumWidget(
    val title: String?,
    val subTitle: String?,
    val imageUrl: String?,
    val deepLink: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(imageUrl)
        dest.writeString(deepLink)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumWidget> {
        /**
         * All four values are strings, so reading them in any other order would mix up fields
         * without an error; a null in any slot stays null.
         */
        override fun createFromParcel(parcel: Parcel): SpectrumWidget = SpectrumWidget(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SpectrumWidget?> = arrayOfNulls(size)
    }
}
