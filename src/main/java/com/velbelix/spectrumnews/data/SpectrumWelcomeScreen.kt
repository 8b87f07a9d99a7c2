/*
 * Parcels the welcome screen copy as seven nullable strings: English and Spanish pairs for title,
 * message and source description, then the light mode image. The write order and the read order
 * must match field for field; since every value is a string, a swap would put texts in the wrong
 * fields with no error.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The region's welcome screen copy, in English and Spanish.
 */
data class SpectrumWelcomeScreen(
    val title: String?,
    val titleSpanish: String?,
    val message: String?,
    val messageSpanish: String?,
    val sourceDescription: String?,
    val sourceDescriptionSpanish: String?,
    val lightModeImage: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Any change to this order needs the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleSpanish)
        dest.writeString(message)
        dest.writeString(messageSpanish)
        dest.writeString(sourceDescription)
        dest.writeString(sourceDescriptionSpanish)
        dest.writeString(lightModeImage)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumWelcomeScreen> {
        /**
         * No field is forced with !!, so a missing text comes back null rather than throwing.
         */
        override fun createFromParcel(parcel: Parcel): SpectrumWelcomeScreen = SpectrumWelcomeScreen(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SpectrumWelcomeScreen?> = arrayOfNulls(size)
    }
}
