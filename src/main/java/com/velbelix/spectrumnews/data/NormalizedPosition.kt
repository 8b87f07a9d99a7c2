/*
 * Carries an optional numeric id and four optional strings, and copies them across an Android
 * Parcel. The write in writeToParcel and the read in CREATOR.createFromParcel must use the same
 * order: id flag and id, then mtfcc, description, name and level. A change to one side without the
 * other shifts every later field.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class NormalizedPosition(
    val id: Int?,
    val mtfcc: String?,
    val description: String?,
    val name: String?,
    val level: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the id; a missing id is written as the flag 0 only
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(mtfcc)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NormalizedPosition> {
        override fun createFromParcel(parcel: Parcel): NormalizedPosition {
            // Reads the flag before the id. For example, an id of 7 was written as 1 then 7 and
            // comes back as 7, while a flag of 0 means no id int follows, so id becomes null.
            return NormalizedPosition(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NormalizedPosition?> {
            return arrayOfNulls(size)
        }
    }


}
