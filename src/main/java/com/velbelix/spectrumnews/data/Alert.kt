/*
 * Carries an alert summary across a Parcel with hand-written Parcelable code, writing the four
 * strings in one order and reading them back in that same order through CREATOR.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class Alert(
    val detailKey: String,
    val eventDescription: String,
    val headlineText: String,
    val severity: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detailKey)
        parcel.writeString(eventDescription)
        parcel.writeString(headlineText)
        parcel.writeString(severity)
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            // Reads must follow the write order; each !! throws if the parcel yields null for a
            // field.
            return Alert(
                detailKey = parcel.readString()!!,
                eventDescription = parcel.readString()!!,
                headlineText = parcel.readString()!!,
                severity = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }
}
