/*
 * Moves an election's ballot through Android parcels: writeToParcel writes id, date, name,
 * hasRaces flag, a count-prefixed measure list and the voter location, and CREATOR reads them back
 * in exactly that order, so both sides must change together. A restored Ballot can have hasRaces
 * true while races is empty. dataAvailable judges whether the ballot has usable content.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.debug.VoterLocation

/**
 * Data class to hold a ballot for an election
 */
data class Ballot(
    val electionId: Int = -1,
    val electionDateEpochMillis: Long = 0,
    val electionName: String = "",
    val hasRaces: Boolean = false,
    val measures: List<Measure> = emptyList(),
    val races: List<Race> = emptyList(),
    val voterLocation: VoterLocation = VoterLocation((0.0 to 0.0), "", "")
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ballot> = object : Parcelable.Creator<Ballot> {
            override fun createFromParcel(source: Parcel): Ballot {
                val electionId = source.readInt()
                val electionDateEpochMillis = source.readLong()
                val electionName = source.readString()
                val hasRaces = source.readInt() != 0
                // The count written by writeToParcel tells how many Measure records follow; a
                // count of 0 yields an empty list.
                val measureSize = source.readInt()

                val measures: MutableList<Measure> = mutableListOf()
                for (i in 0 until measureSize) {
                    measures.add(Measure.CREATOR.createFromParcel(source))
                }

                // Read after the measures because writeToParcel writes it last.
                val voterLocation : VoterLocation = VoterLocation.CREATOR.createFromParcel(source)

                // races : List<Race> are not kept in the parcel here.
                return Ballot(
                    electionId,
                    electionDateEpochMillis,
                    electionName!!,
                    hasRaces,
                    measures,
                    emptyList(),
                    voterLocation
                )
            }

            override fun newArray(size: Int): Array<Ballot?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(electionId)
        dest.writeLong(electionDateEpochMillis)
        dest.writeString(electionName)
        dest.writeInt(if (hasRaces) 1 else 0)
        dest.writeInt(measures.size)
        measures.forEach { it.writeToParcel(dest, flags) }
        voterLocation.writeToParcel(dest, flags)
        // races : List<Race> are not stored in the parcel here.
    }

    /**
     * True only with a real id, a non-blank name and some content; e.g. id 7, name "General", no
     * measures, hasRaces true gives true, while id -1 gives false.
     */
    val dataAvailable: Boolean
        get() = ((electionId != -1) && !electionName.isBlank()
                && (measures.isNotEmpty() || hasRaces))
}
