/*
 * Holds a short article preview and sends it through Android Parcels. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order. An int
 * flag sits before the nullable videoDuration and flairType values. equals and hashCode use only
 * url and datePublished.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A data model that describes a minimal view of an article.
 */
data class ArticlePreview(
        val authentication: String? = null,
        @JsonRequired val headline: String,
        @JsonRequired val url: String,
        val image: String? = null,
        val videoDuration: Int? = null,
        val videoPid: String? = null,
        val podcast: Boolean = false,
        val previewText: String? = null,
        val readTime: String? = null,
        val flairText: String? = null,
        val flairType: FlairType? = null,
        @JsonRequired val datePublished: Date,
        val publisherTitle: String? = null,
        val readTimeHidden: Boolean = false,
        var topicName: String? = null) :  Parcelable {

    /**
     * Returns 0 because no flags describe special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authentication)
        dest.writeString(headline)
        dest.writeString(url)
        dest.writeString(image)
        // Writes a presence flag first, 0 for null and 1 for present, then the value if there is
        // one. For example, null writes just 0, while 90 writes 1 and then 90. createFromParcel
        // reads the flag before it decides whether to read the value.
        if(videoDuration == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(videoDuration)
        }
        dest.writeString(videoPid)
        dest.writeInt(if(podcast) 1 else 0)
        dest.writeString(previewText)
        dest.writeString(readTime)
        dest.writeString(flairText)

        // The enum is stored by its name and rebuilt with FlairType.valueOf. The name must match a
        // constant, or valueOf throws.
        if(flairType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(flairType.name)
        }

        // The Date goes in as a Serializable, and the reader casts it back to Date.
        dest.writeSerializable(datePublished)
        dest.writeString(publisherTitle)
        dest.writeInt(if(readTimeHidden) 1 else 0)
        dest.writeString(topicName)
    }

    /**
     * This constructor accepts a nullable date and uses the current time when it is null. Every
     * other field takes its default value.
     */
    constructor(headline: String, url: String, image: String?, datePublished: Date?) : this(
            headline = headline,
            url = url,
            image = image,
            datePublished = datePublished ?: Date()
    )

    class Creator : Parcelable.Creator<ArticlePreview> {

        override fun createFromParcel(parcel: Parcel): ArticlePreview {
            // Reads must follow writeToParcel's order exactly, because moving one read shifts
            // every field after it. headline and url use !! because they were written from
            // non-null properties.
            return ArticlePreview(
                    authentication = parcel.readString(),
                    headline = parcel.readString()!!,
                    url = parcel.readString()!!,
                    image = parcel.readString(),
                    videoDuration = if(parcel.readInt() == 0) null else parcel.readInt(),
                    videoPid = parcel.readString(),
                    podcast = parcel.readInt() != 0,
                    previewText = parcel.readString(),
                    readTime = parcel.readString(),
                    flairText = parcel.readString(),
                    flairType = if(parcel.readInt() == 0) null else FlairType.valueOf(parcel.readString()!!),
                    datePublished = parcel.readSerializable() as Date,
                    publisherTitle = parcel.readString(),
                    readTimeHidden = parcel.readInt() != 0,
                    topicName = parcel.readString())
        }

        override fun newArray(size: Int): Array<ArticlePreview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticlePreview> = ArticlePreview.Creator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArticlePreview
        // Two previews with the same url and datePublished count as equal even when the headline,
        // topicName or other fields differ.
        return (url == other.url) && (datePublished == other.datePublished)
    }

    // Uses the same fields as equals so equal previews share a hash code
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + datePublished.hashCode()
        return result
    }
}
const val OPEN_ACCESS_AUTHENTICATION_LOGIN_REQUIRED = "loginRequired"
const val OPEN_ACCESS_AUTHENTICATION_OPEN_MODE = "openMode"
const val OPEN_ACCESS_AUTHENTICATION_LIMITED_FREE_VIEWS = "limitedFreeViews"
