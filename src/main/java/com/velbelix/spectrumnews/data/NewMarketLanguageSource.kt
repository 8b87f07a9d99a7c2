/*
 * Groups an optional logo with English and Spanish text, validates the logo and Spanish parts, and
 * parcels all three as nullable children. Each child is written after an int flag, 0 for null and
 * 1 for present. The Creator reads the flag and then the child in the same logo, English, Spanish
 * order, so both sides must change together.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class NewMarketLanguageSource(
    val sourceLogo: NewMarketLanguageSourceLogo? = null,
    val english: NewMarketLanguage? = null,
    val spanish: NewMarketLanguage? = null
): Parcelable {
    fun isValid(): Boolean {
        // Only the logo and the Spanish text are checked, so english may be null or incomplete and
        // the source still counts as valid.
        if (sourceLogo == null || !sourceLogo.isValid() || spanish == null || !spanish.isValid()) {
            return false
        }
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sourceLogo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sourceLogo.writeToParcel(dest, flags)
        }
        if (english == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            english.writeToParcel(dest, flags)
        }
        if (spanish == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            spanish.writeToParcel(dest, flags)
        }
    }

    class Creator: Parcelable.Creator<NewMarketLanguageSource> {
        override fun createFromParcel(parcel: Parcel): NewMarketLanguageSource {
            // Each argument reads its flag before its child's strings, and Kotlin evaluates
            // arguments left to right, which keeps this in step with writeToParcel.
            return NewMarketLanguageSource(
                if (parcel.readInt() == 0) null else NewMarketLanguageSourceLogo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NewMarketLanguage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NewMarketLanguage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NewMarketLanguageSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewMarketLanguageSource> = Creator()
    }
}
