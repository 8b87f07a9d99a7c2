/*
 * Describes one Politics Hub icon card, with a title, an optional description, light and dark
 * images, alt text and a required deep link, and sends it through a Parcel as six strings.
 * writeToParcel and Creator.createFromParcel must list them in the same order.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velbelix.spectrumnews.data.JsonRequired

data class PoliticsHubIconCard(
    @field:JsonRequired
    var title: String,
    var description: String?,
    val lightModeImage: String?,
    val darkModeImage: String?,
    @SerializedName("alt-text")
    val altText: String?,
    @field:JsonRequired
    val deepLink: String
) : Parcelable {
    class Creator : Parcelable.Creator<PoliticsHubIconCard> {
        override fun createFromParcel(parcel: Parcel): PoliticsHubIconCard {
            // The title and deepLink are read first and last. Both are non-null types, so the !!
            // on those reads expects them to have been written non-null, while the four strings
            // between them may be null.
            return PoliticsHubIconCard(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PoliticsHubIconCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoliticsHubIconCard> = Creator()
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
        dest.writeString(deepLink)
    }
}
