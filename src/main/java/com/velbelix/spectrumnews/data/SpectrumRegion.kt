/*
 * SpectrumRegion holds one region's configuration and makes it Parcelable by hand. It carries
 * identifier strings, three nested parcelable objects, optional paths, four lists and two optional
 * nested objects. writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in exactly that order. The CREATOR object in the companion rebuilds an instance
 * by calling that constructor.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SpectrumRegion(
    val name: String,
    val tag: String,
    val path: String,
    val stream: String,
    val stationCode: String,
    val ravenId: String,
    val ibmClientId: String,
    val welcomeScreen: SpectrumWelcomeScreen,
    val region: Region,
    val publisher: SpectrumPublisher,
    val homePagePath: String? = null,
    val weatherTopicPath: String? = null,
    val forecastTopicPath: String? = null,
    val weatherPlaylistPath: String? = null,
    val weatherPlaylistHeader: String? = null,
    val defaultChannelButtonText: String? = null,
    val electionResultsPath: String? = null,
    val localPollingLocationResource: String? = null,
    val sections: List<SpectrumSection>,
    val topics: List<SpectrumTopic>,
    val widgets: List<SpectrumWidget>,
    val subscriptionPaths: List<SpectrumSubscriptionPath>,
    val watchSectionPath: String? = null,
    val marketMigration: MarketMigration? = null,
    val newMarketLanguageSource: NewMarketLanguageSource? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, because adding or reordering a field on
     * only one side shifts every later read. The first seven strings use !!, so a null written for
     * any of them throws a NullPointerException here. The three nested objects have no presence
     * marker and are always read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SpectrumWelcomeScreen.CREATOR.createFromParcel(parcel),
        parcelableCreator<Region>().createFromParcel(parcel),
        SpectrumPublisher.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<SpectrumSection>().apply {
            // The count written ahead of the elements sets how many creator calls follow; a count
            // of 0 gives an empty list.
            val size = parcel.readInt();
            for (i in 0 until size) add(SpectrumSection.CREATOR.createFromParcel(parcel))
        },
        ArrayList<SpectrumTopic>().apply {
            val size = parcel.readInt();
            for (i in 0 until size) add(SpectrumTopic.CREATOR.createFromParcel(parcel))
        },
        ArrayList<SpectrumWidget>().apply {
            val size = parcel.readInt();
            for (i in 0 until size) add(SpectrumWidget.CREATOR.createFromParcel(parcel))
        },
        ArrayList<SpectrumSubscriptionPath>().apply {
            val size = parcel.readInt();
            for (i in 0 until size) add(SpectrumSubscriptionPath.CREATOR.createFromParcel(parcel))
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else MarketMigration.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else NewMarketLanguageSource.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tag)
        parcel.writeString(path)
        parcel.writeString(stream)
        parcel.writeString(stationCode)
        parcel.writeString(ravenId)
        parcel.writeString(ibmClientId)
        // These nested objects are written inline with no null flag, matching the unconditional
        // reads in the constructor.
        welcomeScreen.writeToParcel(parcel, flags)
        region.writeToParcel(parcel, flags)
        publisher.writeToParcel(parcel, flags)
        parcel.writeString(homePagePath)
        parcel.writeString(weatherTopicPath)
        parcel.writeString(forecastTopicPath)
        parcel.writeString(weatherPlaylistPath)
        parcel.writeString(weatherPlaylistHeader)
        parcel.writeString(defaultChannelButtonText)
        parcel.writeString(electionResultsPath)
        parcel.writeString(localPollingLocationResource)
        // Each list goes out as its size followed by its elements. For example, two sections are
        // written as 2 and then each section's fields, so the reader loops twice.
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
        parcel.writeInt(topics.size)
        for (topic in topics) {
            topic.writeToParcel(parcel, flags)
        }
        parcel.writeInt(widgets.size)
        for (widget in widgets) {
            widget.writeToParcel(parcel, flags)
        }
        parcel.writeInt(subscriptionPaths.size)
        // Inside this loop, path is the list element, not the path property.
        for (path in subscriptionPaths) {
            path.writeToParcel(parcel, flags)
        }
        parcel.writeString(watchSectionPath)
        // The flag is 0 for null, or 1 followed by the object, which the constructor's readInt
        // check expects.
        if (marketMigration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marketMigration.writeToParcel(parcel, flags)
        }
        if (newMarketLanguageSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            newMarketLanguageSource.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds instances through the Parcel constructor; newArray returns an all-null array of the
     * requested size.
     */
    class Creator : Parcelable.Creator<SpectrumRegion> {
        override fun createFromParcel(parcel: Parcel): SpectrumRegion {
            return SpectrumRegion(parcel)
        }

        override fun newArray(size: Int): Array<SpectrumRegion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpectrumRegion> = Creator()
    }
}
