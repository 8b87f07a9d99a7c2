/*
 * Represents an issue and a candidate's stances on it, and flattens it into a Parcel by hand with
 * a matching writer and creator.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

/**
 * A political issue, with a candidate's stances on it.
 */
data class Issue(
    val id: String,
    val databaseId: Int,
    val name: String,
    val stances: List<Stance> = emptyList()
) : Parcelable {

    /** Whether the candidate takes any stance on this issue. */
    val hasStances: Boolean get() = stances.isNotEmpty()

    override fun describeContents(): Int = 0

    /**
     * The write order here (id, databaseId, name, stances) must match the read order in
     * createFromParcel, or every field after a mismatch is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(databaseId)
        dest.writeString(name)
        dest.writeTypedList(stances)
    }

    companion object CREATOR : Parcelable.Creator<Issue> {
        /**
         * A null id, name or stance list throws at its !!. The stances are rebuilt through
         * Stance's Parcelable creator.
         */
        override fun createFromParcel(parcel: Parcel): Issue =
            Issue(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.createTypedArrayList(Stance)!!)

        override fun newArray(size: Int): Array<Issue?> = arrayOfNulls(size)
    }
}
