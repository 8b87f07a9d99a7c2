/*
 * Groups named streams from Gson and parcels them as the group name, a stream count, then each
 * StreamInfo in its own parcel layout.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamInfoGroup(
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("streams")
    val streams: List<StreamInfo>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StreamInfoGroup> {
        override fun createFromParcel(parcel: Parcel): StreamInfoGroup {
            // The count written before the streams tells List how many StreamInfo records to read,
            // so an empty group writes 0 and reads back an empty list.
            return StreamInfoGroup(parcel.readString()!!, List(parcel.readInt()) {
                StreamInfo.CREATOR.createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<StreamInfoGroup?> = arrayOfNulls(size)
    }

    val tmsIds: List<String>
        get() = streams.map { it.tmsId }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeInt(streams.size)
        for (streamInfo in streams) {
            streamInfo.writeToParcel(parcel, flags)
        }
    }
}
