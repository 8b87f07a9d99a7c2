/*
 * Holds a header and description pair that can be checked for completeness and passed through an
 * Android Parcel, which writes and reads the two strings in the same order.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class NewMarketLanguage(
    val header: String?,
    val description: String?,
): Parcelable {
    fun isValid(): Boolean {
        // Both strings must be present and non-empty, so an empty header fails even when a
        // description is set; whitespace-only strings still pass.
        if (header == null || header.isEmpty() || description == null || description.isEmpty()) {
            return false
        }
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeString(description)
    }

    class Creator: Parcelable.Creator<NewMarketLanguage> {
        override fun createFromParcel(parcel: Parcel): NewMarketLanguage {
            // Reads header and then description, matching the order in writeToParcel; swapping
            // either side would swap the fields.
            return NewMarketLanguage(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NewMarketLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewMarketLanguage> = Creator()
    }
}
