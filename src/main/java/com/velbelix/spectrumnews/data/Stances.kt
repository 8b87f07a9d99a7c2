/*
 * Carries one stance record whose JSON keys map to properties through Gson's serialized names, and
 * lets it travel between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the eight fields in the same order, because a Parcel stores
 * no field names. Strings go straight through writeString, while each nullable Int is preceded by
 * a presence flag.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Stances(
		@field:SerializedName("reference_url")
	val referenceUrl: String?,

		@field:SerializedName("stance_id")
	val stanceId: Int?,

		@field:SerializedName("candidate_id")
	val candidateId: Int?,

	val locale: String?,

		@field:SerializedName("response_value")
	val responseValue: String?,

	val id: Int?,

		@field:SerializedName("candidacy_id")
	val candidacyId: Int?,

	val description: String?) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(referenceUrl)
		// For stanceId = 7 this writes 1 then 7, and for null it writes only 0, so the reader
		// takes one int or two depending on the flag.
		if(stanceId != null) {
			dest.writeInt(1)
			dest.writeInt(stanceId)
		}
		else {
			dest.writeInt(0)
		}
		if(candidateId != null) {
			dest.writeInt(1)
			dest.writeInt(candidateId)
		}
		else {
			dest.writeInt(0)
		}
		dest.writeString(locale)
		dest.writeString(responseValue)
		if(id != null) {
			dest.writeInt(1)
			dest.writeInt(id)
		}
		else {
			dest.writeInt(0)
		}
		if(candidacyId != null) {
			dest.writeInt(1)
			dest.writeInt(candidacyId)
		}
		else {
			dest.writeInt(0)
		}
		// Written last so it lines up with the final readString in createFromParcel.
		dest.writeString(description)
	}

	companion object CREATOR : Parcelable.Creator<Stances> {
		override fun createFromParcel(parcel: Parcel): Stances {
			// Nullable ints are preceded by a presence flag
			return Stances(
				parcel.readString(),
				if(parcel.readInt() != 0) parcel.readInt() else null,
				if(parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() != 0) parcel.readInt() else null,
				if(parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString())
		}

		override fun newArray(size: Int): Array<Stances?> {
			return arrayOfNulls(size)
		}
	}

}
