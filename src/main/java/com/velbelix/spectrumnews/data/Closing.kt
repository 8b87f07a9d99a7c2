/*
 * Closing entry: account, primary and secondary statuses, start and end dates and organisation
 * type, made Parcelable by hand. writeToParcel writes the six fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two lists must change
 * together.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class Closing(
        val accountName: String,
        val primaryStatus: String,
        val secondaryStatus: List<String>,
        val dateStart: String,
        val dateEnd: String,
        val orgType: String
) : Parcelable {
	/**
	 * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
	 */
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Closing> = Creator()
	}

	class Creator : Parcelable.Creator<Closing> {
		/**
		 * Each !! throws a NullPointerException if the parcel holds null at that position.
		 */
		override fun createFromParcel(parcel: Parcel): Closing {
			return Closing(
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.createStringArrayList()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<Closing?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(accountName)
		parcel.writeString(primaryStatus)
		parcel.writeStringList(secondaryStatus)
		parcel.writeString(dateStart)
		parcel.writeString(dateEnd)
		parcel.writeString(orgType)
	}

	override fun describeContents(): Int {
		return 0
	}
}
