/*
 * Describes one academic degree as a parcelable record and builds display text from its optional
 * parts. Parceling writes the four strings in declaration order, then a presence flag for
 * gradYear, and createFromParcel reads them back in that order.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

data class Degree(
    val id: String,
    val degree: String?,
    val school: String?,
    val major: String?,
    val gradYear: Int?
): Parcelable {
    /**
     * Joins degree and major with " - " when both are non-blank, otherwise returns whichever one
     * is non-blank, or null if neither is; e.g. "BA" and "History" give "BA - History".
     */
    fun getDegreeMajorDisplayString(): String? {
        return when {
            major.isNullOrBlank() && degree.isNullOrBlank() -> {
                null
            }
            major.isNullOrBlank() -> {
                degree
            }
            degree.isNullOrBlank() -> {
                major
            }
            else -> {
                "$degree - $major"
            }
        }
    }

    fun getDegreeDescription(): String {
        // The year is split into its first two and last two digits, so gradYear 1998 appends ", 19
        // 98"; a null display string or year adds nothing.
        return "$school, ${getDegreeMajorDisplayString() ?: ""}${gradYear?.let {", ${gradYear.toString().slice(0..1)} ${gradYear.toString().slice(2..3)}"} ?: ""}"
    }

    fun getFormattedGradYear(): String = gradYear?.toString() ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(degree)
        dest.writeString(school)
        dest.writeString(major)
        // Presence flag, followed by the value when present
        if (gradYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gradYear)
        }
    }

    companion object CREATOR : Parcelable.Creator<Degree> {
        override fun createFromParcel(parcel: Parcel): Degree {
            // Reads follow writeToParcel's order, and the int after the strings is the gradYear
            // presence flag.
            return Degree(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Degree?> {
            return arrayOfNulls(size)
        }
    }
}
