package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Tells the user that the region's news moved to another market.
 */
data class MarketMigration(
    val title: String?,
    val message: String?,
    val regionPath: String?
) : Parcelable {
    /**
     * A migration is shown only with a title, a message and the region it moves to.
     */
    fun isValid(): Boolean = !title.isNullOrBlank() && !message.isNullOrBlank() && !regionPath.isNullOrBlank()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(regionPath)
    }

    companion object CREATOR : Parcelable.Creator<MarketMigration> {
        override fun createFromParcel(parcel: Parcel): MarketMigration = MarketMigration(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<MarketMigration?> = arrayOfNulls(size)
    }
}
