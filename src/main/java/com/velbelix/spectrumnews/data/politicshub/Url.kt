package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

/**
 * A link of a person or office; [type] names it, such as "website" or "twitter".
 */
data class Url(
    val url: String,
    val type: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Url> {
        override fun createFromParcel(parcel: Parcel): Url = Url(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
    }
}
