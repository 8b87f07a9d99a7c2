/*
 * Represents a race with its candidacies and copies it through an Android Parcel. createFromParcel
 * reads fields in exactly the order writeToParcel writes them, so the two methods must change
 * together.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

data class Race(

    val name: String,

    val description: String?,

    var candidacies: List<Candidacy>,

    val databaseId: Int,

    val id: String,
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        // The count comes first so the reader knows how many Candidacy entries to read; elements
        // carry no null flag because the list type cannot hold null.
        dest.writeInt(candidacies.size)
        candidacies.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(databaseId)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Race> {
        override fun createFromParcel(parcel: Parcel): Race {
            val name = parcel.readString()!!
            val description = parcel.readString()
            val candidaciesSize = parcel.readInt()
            val candidacies = ArrayList<Candidacy>(candidaciesSize).apply {
                for (i in 0 until candidaciesSize) {
                    add(Candidacy.CREATOR.createFromParcel(parcel))
                }
            }
            val databaseId = parcel.readInt()
            // The non-null assertion holds whenever the data was written by writeToParcel, since
            // id is non-null.
            val id = parcel.readString()!!
            return Race(name, description, candidacies, databaseId, id)
        }

        override fun newArray(size: Int): Array<Race?> {
            return arrayOfNulls(size)
        }
    }
}
