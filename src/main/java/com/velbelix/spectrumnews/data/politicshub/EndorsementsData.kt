/*
 * Bundles a candidate's endorsements under a category name and parcels them, writing a count and
 * then each Endorsement's own encoding.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

data class EndorsementsData(
    val candidateName: String,
    val categoryName: String = "",
    val endorsements: List<Endorsement> = listOf(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(candidateName)
        dest.writeString(categoryName)
        // The count tells createFromParcel how many nested Endorsement records follow; an empty
        // list writes 0.
        dest.writeInt(endorsements.size)
        endorsements.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EndorsementsData> {
        override fun createFromParcel(parcel: Parcel): EndorsementsData {
            // Both strings use !! because both properties are non-null String; the list is rebuilt
            // by calling Endorsement.CREATOR the stored number of times.
            return EndorsementsData(parcel.readString()!!, parcel.readString()!!, mutableListOf<Endorsement>().apply {
                repeat(parcel.readInt()) {
                    add(Endorsement.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<EndorsementsData?> {
            return arrayOfNulls(size)
        }
    }
}
