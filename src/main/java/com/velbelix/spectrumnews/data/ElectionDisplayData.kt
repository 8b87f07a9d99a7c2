/*
 * Holds the fields for an election display item: race title and ids, header text, deep links, a
 * live flag, nested races and a data source. It also writes itself to an Android Parcel and reads
 * itself back. writeToParcel and createFromParcel must handle the fields in the same order. The
 * nullable Boolean, list and enum fields each get a 0/1 presence int first, and nested races are
 * written recursively after a count. Enum values travel by name and are restored with valueOf.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable

data class ElectionDisplayData(
    @field:DisplayDataTypeField(
        types = [
            DisplayDataType.ELECTIONS_FULL_RESULTS,
            DisplayDataType.ELECTIONS_SINGLE_RACE,
            DisplayDataType.ELECTIONS_TOP_RACES
        ]
    )
    override val type: DisplayDataType,
    val raceTitle: String? = null,
    val raceId: String? = null,
    val header: String? = null,
    val defaultNumCandidates: String? = null,
    val liveIndicator: Boolean? = null,
    val raceDeepLinkURL: String? = null,
    val races: ArrayList<ElectionDisplayData>? = null,
    val headerText: String? = null,
    val dataSource: DataSource? = null,
    val ravenId: String? = null,
    val deepLinkURL: String? = null
) : DisplayData(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(type.name)
        writeString(raceTitle)
        writeString(raceId)
        writeString(header)
        writeString(defaultNumCandidates)
        // A null writes only 0, true writes 1 then 1, and false writes 1 then 0, which matches the
        // one or two readInt calls on the read side.
        if (liveIndicator == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (liveIndicator) 1 else 0)
        }
        writeString(raceDeepLinkURL)
        if (races == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(races.size)
            // Each child race is written in full inline, so the reader must rebuild children
            // recursively at this point in the stream.
            races.forEach { it.writeToParcel(dest, flags) }
        }
        writeString(headerText)
        // DataSource goes out by name, and valueOf on read throws if that name is not one of its
        // constants.
        if (dataSource == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(dataSource.name)
        }
        writeString(ravenId)
        writeString(deepLinkURL)
    }

    companion object CREATOR : Parcelable.Creator<ElectionDisplayData> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, and a mismatch would shift
         * every later read; type must be present and name a DisplayDataType constant, or the read
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): ElectionDisplayData = with(parcel) {
            ElectionDisplayData(
                type = readString()?.let { DisplayDataType.valueOf(it) }!!,
                raceTitle = readString(),
                raceId = readString(),
                header = readString(),
                defaultNumCandidates = readString(),
                liveIndicator = if (readInt() == 0) null else readInt() != 0,
                raceDeepLinkURL = readString(),
                races = if (readInt() == 0) null else {
                    // With the presence flag 1 and a count of 2, this reads two nested races, each
                    // through the same recursive read.
                    val count = readInt()
                    ArrayList<ElectionDisplayData>(count).also { list -> repeat(count) { list.add(ElectionDisplayData.createFromParcel(parcel)) } }
                },
                headerText = readString(),
                dataSource = if (readInt() != 0) DataSource.valueOf(readString()!!) else null,
                ravenId = readString(),
                deepLinkURL = readString()
            )
        }

        override fun newArray(size: Int): Array<ElectionDisplayData?> {
            return arrayOfNulls(size)
        }
    }
}
