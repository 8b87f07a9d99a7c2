package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The publisher of a region's news, with the address of its logo for light mode.
 */
data class SpectrumPublisher(
    val name: String,
    val lightModeLogo: String? = null
) : Parcelable {
    /**
     * The Spanish-language publisher, Spectrum Noticias.
     */
    fun isPublisherNoticias(): Boolean = name.contains("Noticias", ignoreCase = true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(lightModeLogo)
    }

    companion object CREATOR : Parcelable.Creator<SpectrumPublisher> {
        override fun createFromParcel(parcel: Parcel): SpectrumPublisher =
            SpectrumPublisher(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<SpectrumPublisher?> = arrayOfNulls(size)
    }
}
