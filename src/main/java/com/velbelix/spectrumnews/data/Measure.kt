/*
 * Carries a ballot measure between Android components as a parcel of seven strings. writeToParcel
 * writes them in field order and CREATOR reads them back in that same order, so a field added or
 * moved in one place must change in the other.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A ballot measure: its title, name, text, summary and the snippets for and against it.
 */
data class Measure(
    val id: String,
    val title: String?,
    val name: String?,
    val proSnippet: String?,
    val conSnippet: String?,
    val text: String?,
    val summary: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(proSnippet)
        dest.writeString(conSnippet)
        dest.writeString(text)
        dest.writeString(summary)
    }

    companion object CREATOR : Parcelable.Creator<Measure> {
        /**
         * id is non-null, so a null in the first slot makes the !! throw; the other six strings
         * may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Measure = Measure(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Measure?> = arrayOfNulls(size)
    }
}
