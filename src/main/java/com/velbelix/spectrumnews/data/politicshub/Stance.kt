/*
 * Carries a stance identifier and an optional statement, parcelled as two strings in a fixed
 * order.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

data class Stance(

    val id: String,

    val statement: String?,
    ):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(statement)
    }

    companion object CREATOR : Parcelable.Creator<Stance> {
        override fun createFromParcel(parcel: Parcel): Stance {
            // Kotlin evaluates arguments left to right, so the first readString fills id and the
            // second fills statement, matching the write order.
            return Stance(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Stance?> {
            return arrayOfNulls(size)
        }
    }
}
