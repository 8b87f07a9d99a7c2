package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The stream service's answer for a live channel: the address to play.
 */
data class SessionJson(
    val streamUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(streamUrl)
    }

    companion object CREATOR : Parcelable.Creator<SessionJson> {
        override fun createFromParcel(parcel: Parcel): SessionJson = SessionJson(parcel.readString()!!)

        override fun newArray(size: Int): Array<SessionJson?> = arrayOfNulls(size)
    }
}
