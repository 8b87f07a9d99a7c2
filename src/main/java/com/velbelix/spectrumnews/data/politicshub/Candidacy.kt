/*
 * Describes one candidate's run in an election and moves it through Android parcels. writeToParcel
 * writes the candidate, then parties, the withdrawn flag, the id, endorsements and issues, each
 * list preceded by its size, and CREATOR reads them in that same order, so adding a field means
 * changing both. formattedParty turns the parties into display text.
 */
package com.velbelix.spectrumnews.data.politicshub

import android.os.Parcel
import android.os.Parcelable

// Candidacy represents a Candidate running in a particular Election
data class Candidacy(
    val candidate: Person,
    val parties: List<Party>,
    val withdrawn: Boolean,
    val id: String,
    val endorsements: List<Endorsement> = emptyList(),
    val issues: List<Issue> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Candidacy> {
            override fun createFromParcel(source: Parcel): Candidacy {
                val candidate: Person = Person.CREATOR.createFromParcel(source)

                // Size prefix from writeToParcel; exactly this many Party records are read next,
                // so a wrong count shifts every later field.
                val partySize = source.readInt()
                val parties: MutableList<Party> = mutableListOf()
                for (i in 0 until partySize) {
                    parties.add(Party.CREATOR.createFromParcel(source))
                }

                // Stored as 1 or 0; any non-zero value reads as withdrawn.
                val withdrawn = source.readInt() != 0
                val id = source.readString()

                val endorsementSize = source.readInt()
                val endorsements: MutableList<Endorsement> = mutableListOf()
                for (i in 0 until endorsementSize) {
                    endorsements.add(Endorsement.CREATOR.createFromParcel(source))
                }

                val issueSize = source.readInt()
                val issues = mutableListOf<Issue>()
                for (i in 0 until issueSize) {
                    issues.add(Issue.CREATOR.createFromParcel(source))
                }

                return Candidacy(candidate, parties, withdrawn, id!!, endorsements, issues)
            }

            override fun newArray(size: Int): Array<Candidacy?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        candidate.writeToParcel(dest, flags)
        dest.writeInt(parties.size)
        for (party in parties) {
            party.writeToParcel(dest, flags)
        }
        dest.writeInt(if (withdrawn) 1 else 0)
        dest.writeString(id)
        dest.writeInt(endorsements.size)
        endorsements.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(issues.size)
        issues.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * Party names sorted in natural String order, one per line; e.g. parties "Green" and
     * "Democratic" give "Democratic\nGreen", and no parties give an empty string.
     */
    val formattedParty: String
        get() = parties.map { party -> party.name }.sorted().joinToString(separator = "\n")
}
