/*
 * Holds an election's display settings, the number of days it stays active after the election and
 * four switches that turn features off, and packs them into an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because the Parcel holds only values,
 * not field names.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

import com.velbelix.spectrumnews.data.JsonRequired

data class PoliticsHubElectionFormat(
    @field:JsonRequired
    val daysActiveAfterElection: Int,
    val disableCountdown: Boolean = false,
    val disableImportDates: Boolean = false,
    val disablePollingLocation: Boolean = false,
    val disableViewYourBallot: Boolean = false
) : Parcelable {
    class Creator : Parcelable.Creator<PoliticsHubElectionFormat> {
        /**
         * Each Boolean is read back from an Int, so any nonzero value counts as true: the 1
         * written for true reads as true, and 0 reads as false.
         */
        override fun createFromParcel(parcel: Parcel): PoliticsHubElectionFormat {
            return PoliticsHubElectionFormat(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PoliticsHubElectionFormat?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoliticsHubElectionFormat> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(daysActiveAfterElection)
        dest.writeInt(if (disableCountdown) 1 else 0)
        dest.writeInt(if (disableImportDates) 1 else 0)
        dest.writeInt(if (disablePollingLocation) 1 else 0)
        dest.writeInt(if (disableViewYourBallot) 1 else 0)
    }
}
