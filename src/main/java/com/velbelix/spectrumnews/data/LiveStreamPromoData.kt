/*
 * Live stream promo read from JSON and made Parcelable by hand.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveStreamPromoData(
  val name: String,
  @SerializedName("imageURL") val imageUrl: String,
  val ctaText: String,
  val deepLink: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes the four strings in the order createFromParcel reads them back, so changing one order
   * means changing the other.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(imageUrl)
    dest.writeString(ctaText)
    dest.writeString(deepLink)
  }

  class Creator : Parcelable.Creator<LiveStreamPromoData> {
    override fun createFromParcel(parcel: Parcel): LiveStreamPromoData {
      // Each !! throws a NullPointerException if a stored string comes back null.
      return LiveStreamPromoData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LiveStreamPromoData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LiveStreamPromoData> = Creator()
  }
}
