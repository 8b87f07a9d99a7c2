/*
 * Groups the Politics Hub header with an optional list of icon cards, where any card slot may
 * itself be null, and passes both through a Parcel. The header's fields come first and the list
 * follows. A presence flag and a length mark each level of nullability, so createFromParcel reads
 * back exactly what writeToParcel wrote.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PoliticsHubHome(
    @SerializedName("header")
    val header: PoliticsHubHeader,
    @SerializedName("iconCard")
    val iconCards: ArrayList<PoliticsHubIconCard?>?
) : Parcelable {
    class Creator : Parcelable.Creator<PoliticsHubHome> {
        override fun createFromParcel(parcel: Parcel): PoliticsHubHome {
            return PoliticsHubHome(
                PoliticsHubHeader.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<PoliticsHubIconCard?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else PoliticsHubIconCard.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<PoliticsHubHome?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoliticsHubHome> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        header.writeToParcel(dest, flags)
        if (iconCards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconCards.size)
            iconCards.forEach { card ->
                if (card == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    card.writeToParcel(dest, flags)
                }
            }
        }
    }
}
