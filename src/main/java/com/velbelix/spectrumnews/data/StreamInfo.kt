/*
 * Holds one stream's identifiers, display name, codec, brand and slate image URLs and an
 * ad-insertion flag, read from JSON through Gson serialized names and passed between Android
 * components as a Parcelable. writeToParcel writes thirteen values in declaration order and
 * CREATOR reads them back in that same order, so any added or reordered field must change both
 * together.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamInfo(
    @SerializedName("streamId")
    val streamId: String,
    @SerializedName("tmsId")
    val tmsId: String,
    @SerializedName("ipvsId")
    val ipvsId: String,
    @SerializedName("ncsId")
    val ncsId: String,
    @SerializedName("geoFenceZip")
    val geoFenceZip: String?,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("videoCodec")
    val videoCodec: String,
    @SerializedName("brandUrlLight")
    val brandUrlLight: String,
    @SerializedName("brandUrlDark")
    val brandUrlDark: String,
    @SerializedName("slateUrl")
    val slateUrl: String,
    @SerializedName("tempPass")
    val tempPass: String?,
    @SerializedName("daiEnabled")
    val daiEnabled: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StreamInfo> {
        override fun createFromParcel(parcel: Parcel): StreamInfo {
            // Reads follow the writeToParcel order; the non-null assertions throw if the parcel
            // holds null where a non-nullable field is expected, while geoFenceZip and tempPass
            // may come back null.
            return StreamInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StreamInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamId)
        parcel.writeString(tmsId)
        parcel.writeString(ipvsId)
        parcel.writeString(ncsId)
        parcel.writeString(geoFenceZip)
        parcel.writeString(displayName)
        parcel.writeString(resourceId)
        parcel.writeString(videoCodec)
        parcel.writeString(brandUrlLight)
        parcel.writeString(brandUrlDark)
        parcel.writeString(slateUrl)
        parcel.writeString(tempPass)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (daiEnabled) 1 else 0)
    }
}
