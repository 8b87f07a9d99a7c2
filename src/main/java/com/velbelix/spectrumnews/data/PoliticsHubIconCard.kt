/*
 * Describes a card with a title, optional description, light and dark image references, alt text
 * and a deep link, and copies it across a Parcel as six strings. Only title and deepLink are
 * non-null. The alt-text JSON key maps to altText through Gson's SerializedName.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PoliticsHubIconCard(
    @JsonRequired
    var title: String,
    var description: String?,
    val lightModeImage: String?,
    val darkModeImage: String?,
    @SerializedName("alt-text")
    val altText: String?,
    @JsonRequired
    val deepLink: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order fixes the read order: title, description, light image, dark image, alt text,
        // deep link.
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(lightModeImage)
        parcel.writeString(darkModeImage)
        parcel.writeString(altText)
        parcel.writeString(deepLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PoliticsHubIconCard> {
        override fun createFromParcel(parcel: Parcel): PoliticsHubIconCard {
            // The first and last strings are asserted with !!, so a parcel holding null in either
            // slot throws NullPointerException here.
            return PoliticsHubIconCard(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PoliticsHubIconCard?> {
            return arrayOfNulls(size)
        }
    }
}
