/*
 * Holds one endorsement with optional issue details and parcels it field by field. issueDatabaseId
 * is written as a presence flag plus its value, and createFromParcel reads fields in exactly the
 * order writeToParcel writes them.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

data class Endorsement(
    val description: String?,
    val id: String,
    val websiteUrl: String?,
    val name: String?,
    val issueId: String?,
    val issueDatabaseId: Int?,
    val issueName: String?,
): Parcelable {

    /**
     * False for a null, empty or whitespace-only URL.
     */
    val hasWebsiteUrl: Boolean
        get() = !websiteUrl.orEmpty().isBlank()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(websiteUrl)
        dest.writeString(name)
        dest.writeString(issueId)
        // Presence flag, followed by the value when present
        if (issueDatabaseId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(issueDatabaseId)
        }
        // issueName follows the nullable int, so readers must consume the flag and any value
        // before it.
        dest.writeString(issueName)
    }

    companion object CREATOR : Parcelable.Creator<Endorsement> {
        override fun createFromParcel(parcel: Parcel): Endorsement {
            // id is read with !! since it is the only non-null field; the int flag decides whether
            // a second int is read for issueDatabaseId.
            return Endorsement(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Endorsement?> {
            return arrayOfNulls(size)
        }
    }
}
