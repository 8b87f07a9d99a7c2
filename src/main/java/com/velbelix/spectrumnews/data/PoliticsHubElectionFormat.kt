/*
 * Holds how many days an election stays active after it ends, plus four switches that turn
 * features off, and copies them across a Parcel as five ints. The two Parcel methods must read and
 * write the fields in the same order. Each switch defaults to false when a Kotlin caller leaves it
 * out.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class PoliticsHubElectionFormat(
    @JsonRequired
    val daysActiveAfterElection: Int,
    val disableCountdown: Boolean=false,
    val disableImportDates: Boolean=false,
    val disablePollingLocation: Boolean=false,
    val disableViewYourBallot: Boolean=false,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first with no presence flag, because the field is a non-null Int.
        parcel.writeInt(daysActiveAfterElection)
        parcel.writeInt(if (disableCountdown) 1 else 0)
        parcel.writeInt(if (disableImportDates) 1 else 0)
        parcel.writeInt(if (disablePollingLocation) 1 else 0)
        parcel.writeInt(if (disableViewYourBallot) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PoliticsHubElectionFormat> {
        override fun createFromParcel(parcel: Parcel): PoliticsHubElectionFormat {
            // Reads in write order: the first int is the day count, and each later int is true
            // when nonzero, so 1 gives true and 0 gives false.
            return PoliticsHubElectionFormat(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PoliticsHubElectionFormat?> {
            return arrayOfNulls(size)
        }
    }
}
