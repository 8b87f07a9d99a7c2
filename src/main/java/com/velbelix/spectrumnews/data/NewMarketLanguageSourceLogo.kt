/*
 * Holds logo URLs for light and dark display, checks that both are present, and picks one by mode;
 * the two strings are parcelled light first, then dark.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class NewMarketLanguageSourceLogo(
    val lightMode: String?,
    val darkMode: String?
): Parcelable {

    fun isValid(): Boolean {
        if (lightMode == null || lightMode.isEmpty() || darkMode == null || darkMode.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Returns darkMode only when isDarkMode is true; calling url() with no argument yields
     * lightMode, which may be null if isValid was not checked first.
     */
    fun url(isDarkMode: Boolean = false): String? {
        return if (isDarkMode) darkMode else lightMode
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lightMode)
        dest.writeString(darkMode)
    }

    class Creator: Parcelable.Creator<NewMarketLanguageSourceLogo> {
        override fun createFromParcel(parcel: Parcel): NewMarketLanguageSourceLogo {
            return NewMarketLanguageSourceLogo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NewMarketLanguageSourceLogo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewMarketLanguageSourceLogo> = Creator()
    }
}
