/*
 * Pairs a URL with a type string and copies both through an Android Parcel, url first and type
 * second.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class UrlsByPosition(
    val url: String?,

    val type: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<UrlsByPosition> {
        /**
         * Kotlin evaluates arguments left to right, so url is read before type, mirroring
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UrlsByPosition {
            return UrlsByPosition(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UrlsByPosition?> {
            return arrayOfNulls(size)
        }
    }
}
