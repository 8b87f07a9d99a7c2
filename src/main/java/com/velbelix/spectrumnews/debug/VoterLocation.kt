/*
 * Holds a coordinate pair, the searched text and a city-state label, and moves them through a
 * Parcel. writeToParcel writes the three fields in a fixed order, and createFromParcel must read
 * them back in that same order.
 */
package com.velbelix.spectrumnews.debug

import android.os.Parcel
import android.os.Parcelable

data class VoterLocation(val coordinates: Pair<Double, Double>, val searchedLocation: String, val cityState: String) : Parcelable {
    fun getNonNullCityState(): String {
        var s = cityState

        // The match ignores case. The text before the first comma is kept, so "Austin, null" gives
        // "Austin", and any other label is returned unchanged.
        if (cityState.contains(", null", true)) {
            val index = cityState.indexOf(",")
            s = cityState.substring(0, index)
        }

        return s
    }

    companion object CREATOR : Parcelable.Creator<VoterLocation> {
        override fun createFromParcel(parcel: Parcel): VoterLocation {
            return VoterLocation(parcel.readSerializable() as Pair<Double, Double>,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VoterLocation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(coordinates)
        dest.writeString(searchedLocation)
        dest.writeString(cityState)
    }
}
