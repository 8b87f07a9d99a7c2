/*
 * Holds a candidate's profile and flattens it to and from an Android Parcel by hand. writeToParcel
 * emits fields in a fixed sequence, and createFromParcel reads them back in that same sequence, so
 * adding, removing or reordering a field means changing both methods together. A nullable int or
 * list is preceded by an int presence flag. The nested Person and Url objects go through their own
 * parcel methods.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

data class Profile(

    val candidateId: String? = null,

    val electionId: Int? = null,

    val currentPositionName: String? = null,

    val email: String? = null,

    val partyName: String? = null,

    val person: Person,

    val raceName: String? = null,

    val userLanguage: String,

    val withdrawn: Boolean = false,

    val urls: List<Url?>? = null,
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(candidateId)
        // A presence flag lets the reader tell null from a real value: 42 is written as 1 then 42,
        // and null as a lone 0.
        if (electionId != null) {
            dest.writeInt(1)
            dest.writeInt(electionId)
        } else dest.writeInt(0)
        dest.writeString(currentPositionName)
        dest.writeString(email)
        dest.writeString(partyName)
        person.writeToParcel(dest, flags)
        dest.writeString(raceName)
        dest.writeString(userLanguage)
        dest.writeInt(if (withdrawn) 1 else 0)
        // The list layout is a flag, the size, then a flag and payload for each element; for
        // example [u, null] writes 1, 2, 1, u's fields, 0.
        if (urls != null) {
            dest.writeInt(1)
            dest.writeInt(urls.size)
            urls.forEach {
                if (it != null) {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } else dest.writeInt(0)
            }
        } else dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            val candidateId = parcel.readString()
            val hasElectionId = parcel.readInt()
            val electionId = if (hasElectionId != 0) parcel.readInt() else null
            val currentPositionName = parcel.readString()
            val email = parcel.readString()
            val partyName = parcel.readString()
            val person = Person.CREATOR.createFromParcel(parcel)
            val raceName = parcel.readString()
            // Throws if a null string is read, which writeToParcel cannot produce because
            // userLanguage is non-null.
            val userLanguage = parcel.readString()!!
            val isWithdrawn = parcel.readInt() != 0
            val hasUrls = parcel.readInt()
            val urls: List<Url?>? =
                if (hasUrls != 0) {
                    val urlsSize = parcel.readInt()
                    ArrayList<Url?>(urlsSize).apply {
                        for (i in 0 until urlsSize) {
                            val hasUrl = parcel.readInt()
                            add(if (hasUrl != 0) Url.CREATOR.createFromParcel(parcel) else null)
                        }
                    }
                }
                else null
            return Profile(
                candidateId, electionId, currentPositionName, email, partyName, person,
                raceName, userLanguage, isWithdrawn, urls
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
