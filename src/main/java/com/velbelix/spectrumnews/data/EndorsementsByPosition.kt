/*
 * Carries the same nullable endorsement fields as a Parcelable, so instances can be written into
 * and rebuilt from a Parcel. The Parcel constructor must read fields in the order writeToParcel
 * writes them (logo URL, id, website URL, name), or every later value shifts.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EndorsementsByPosition(
    @SerializedName("logo_url")
    val logoUrl: String?,
    val id: Int?,
    @SerializedName("website_url")
    val websiteUrl: String?,
    val name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logoUrl)
        // For example, id 7 writes 1 then 7, while a null id writes only 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(websiteUrl)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndorsementsByPosition> = object : Parcelable.Creator<EndorsementsByPosition> {
            override fun createFromParcel(parcel: Parcel): EndorsementsByPosition {
                return EndorsementsByPosition(parcel)
            }

            override fun newArray(size: Int): Array<EndorsementsByPosition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
