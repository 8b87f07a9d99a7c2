/*
 * Represents a party by id and name, and parcels both strings by hand.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

/**
 * A political party of a candidate or office holder.
 */
data class Party(
    val id: String,
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Party> {
        /**
         * Reads id and then name, the order writeToParcel wrote them. A null in either throws at
         * its !!.
         */
        override fun createFromParcel(parcel: Parcel): Party = Party(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Party?> = arrayOfNulls(size)
    }
}
