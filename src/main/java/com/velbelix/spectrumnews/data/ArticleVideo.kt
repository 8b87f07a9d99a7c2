/*
 * Holds an article's video as a Parcelable, building its stream URL from pid and sending its four
 * fields through a Parcel in a fixed order.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.velbelix.spectrumnews.BuildConfig

data class ArticleVideo(
    val pid: String,
    val authType: String,
    val duration: Int,
    val articleReference: String?
) : Parcelable {

    /**
     * Recomputed on each read from the build's VOD_URL and pid, asking for a redirect to an
     * MPEG-DASH stream.
     */
    val streamUrl : String
        get() ="${BuildConfig.VOD_URL}s/ACCOUNT_ID/$pid?format=redirect&formats=MPEG-DASH"

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, or the fields come back
     * shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pid)
        writeString(authType)
        writeInt(duration)
        writeString(articleReference)
    }

    class Creator : Parcelable.Creator<ArticleVideo> {
        /**
         * Fails with a NullPointerException if pid or authType reads back null; articleReference
         * may be null.
         */
        override fun createFromParcel(source: Parcel): ArticleVideo =
                ArticleVideo(source.readString()!!, source.readString()!!, source.readInt(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<ArticleVideo>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ArticleVideo> = Creator()
    }
}
