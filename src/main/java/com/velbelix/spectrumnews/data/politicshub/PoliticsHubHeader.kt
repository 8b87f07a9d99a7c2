/*
 * Holds the Politics Hub header text, its light and dark image references and alt text, and moves
 * them through a Parcel as five strings. writeToParcel and Creator.createFromParcel must use the
 * same order.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velbelix.spectrumnews.data.JsonRequired

data class PoliticsHubHeader(
    @field:JsonRequired
    var title: String,
    var description: String?,
    val lightModeImage: String?,
    val darkModeImage: String?,
    @SerializedName("alt-text")
    val altText: String?
) : Parcelable {
    class Creator : Parcelable.Creator<PoliticsHubHeader> {
        override fun createFromParcel(parcel: Parcel): PoliticsHubHeader {
            // The title is never null when written, so the !! expects the first string to be
            // present, while the other four may come back null just as they were written.
            return PoliticsHubHeader(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PoliticsHubHeader?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoliticsHubHeader> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(lightModeImage)
        dest.writeString(darkModeImage)
        dest.writeString(altText)
    }
}
