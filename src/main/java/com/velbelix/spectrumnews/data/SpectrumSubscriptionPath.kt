/*
 * Parcels a subscription path as one string that CREATOR reads back into a new object.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A push-topic path a region subscribes to.
 */
data class SpectrumSubscriptionPath(
    val path: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumSubscriptionPath> {
        /**
         * path is non-null, so a parcel holding a null string throws at the !! rather than
         * yielding an object with no path.
         */
        override fun createFromParcel(parcel: Parcel): SpectrumSubscriptionPath = SpectrumSubscriptionPath(parcel.readString()!!)

        override fun newArray(size: Int): Array<SpectrumSubscriptionPath?> = arrayOfNulls(size)
    }
}
