/*
 * Holds one position record read from JSON, with Gson mapping snake_case keys onto the properties,
 * and copies it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel are a
 * matched pair: the reader consumes values in exactly the order the writer produced them, with no
 * field names in the stream. Nullable numbers and booleans are preceded by a presence int, while
 * strings rely on Parcel's own null handling. Nested NormalizedPosition and CandidateByPosition
 * values are written inline by their own writeToParcel and read back through their own CREATOR at
 * the same point in the sequence.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key absent from the JSON or sent as null leaves that property
 * null rather than failing; keys whose JSON name differs are bound with SerializedName, the rest
 * match the property name directly.
 */
data class Position(
    @SerializedName("position_id")
    val positionId: Int?,
    @SerializedName("paperwork_instructions")
    val paperworkInstructions: String?,
    @SerializedName("general_date")
    val generalDate: String?,
    @SerializedName("sub_area_value")
    val subAreaValue: String?,
    @SerializedName("normalized_position")
    val normalizedPosition: NormalizedPosition?,
    @SerializedName("sub_area_name")
    val subAreaName: String?,
    val retention: Boolean?,
    @SerializedName("unexpired_term")
    val unexpiredTerm: Boolean?,
    @SerializedName("employment_type")
    val employmentType: String?,
    @SerializedName("primary_date")
    val primaryDate: String?,
    val state: String?,
    val candidates: List<CandidateByPosition>?,
    @SerializedName("selections_allowed")
    val selectionsAllowed: Int?,
    @SerializedName("general_filing_end")
    val generalFilingEnd: String?,
    val description: String?,
    @SerializedName("eligibility_requirements")
    val eligibilityRequirements: String?,
    @SerializedName("filing_requirements")
    val filingRequirements: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("has_unknown_boundaries")
    val hasUnknownBoundaries: Boolean?,
    val tier: Int?,
    val slug: String?,
    @SerializedName("la_style")
    val laStyle: Boolean?,
    val salary: String?,
    @SerializedName("number_of_seats")
    val numberOfSeats: Int?,
    val name: String?,
    val level: String?,
    @SerializedName("position_type")
    val positionType: String?,
    @SerializedName("runoff_date")
    val runoffDate: String?,
    val judicial: Boolean?,
    @SerializedName("primary_filing_end")
    val primaryFilingEnd: String?,
    @SerializedName("election_day")
    val electionDay: String?
) : Parcelable {

    // The order of writes here is the whole format; moving, adding or removing a write without the
    // same change in createFromParcel shifts every later read onto the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Int pattern: a flag int, then the value only when present, so positionId 42
        // becomes the ints 1, 42 and null becomes a single 0.
        if (positionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(positionId)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(paperworkInstructions)
        parcel.writeString(generalDate)
        parcel.writeString(subAreaValue)
        if (normalizedPosition != null) {
            parcel.writeInt(1)
            // The nested object appends its own fields directly after the flag, so the reader must
            // hand the parcel to NormalizedPosition.CREATOR at this exact position.
            normalizedPosition.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(subAreaName)
        if (retention != null) {
            parcel.writeInt(1)
            // Booleans take two ints: the flag, then 1 for true or 0 for false, so false is 1, 0
            // and null is just 0.
            parcel.writeInt(if (retention) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (unexpiredTerm != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (unexpiredTerm) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(employmentType)
        parcel.writeString(primaryDate)
        parcel.writeString(state)
        // The flag keeps an empty list apart from null: an empty list writes 1, 0 and reads back
        // as an empty list, while null writes only 0; two candidates write 1, 2 and then both
        // candidate records in list order.
        if (candidates != null) {
            parcel.writeInt(1)
            parcel.writeInt(candidates.size)
            for (candidate in candidates) {
                candidate.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (selectionsAllowed != null) {
            parcel.writeInt(1)
            parcel.writeInt(selectionsAllowed)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(generalFilingEnd)
        parcel.writeString(description)
        parcel.writeString(eligibilityRequirements)
        parcel.writeString(filingRequirements)
        parcel.writeString(updatedAt)
        if (hasUnknownBoundaries != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasUnknownBoundaries) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (tier != null) {
            parcel.writeInt(1)
            parcel.writeInt(tier)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(slug)
        if (laStyle != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (laStyle) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(salary)
        if (numberOfSeats != null) {
            parcel.writeInt(1)
            parcel.writeInt(numberOfSeats)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(level)
        parcel.writeString(positionType)
        parcel.writeString(runoffDate)
        if (judicial != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (judicial) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(primaryFilingEnd)
        parcel.writeString(electionDay)
    }

    // Zero declares that the flattened contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
    // by name when rebuilding a Position.
    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            // The flag is read first; the value int is consumed only when the flag is nonzero,
            // mirroring the writer so the stream stays aligned.
            val positionId = if (parcel.readInt() != 0) parcel.readInt() else null
            val paperworkInstructions = parcel.readString()
            val generalDate = parcel.readString()
            val subAreaValue = parcel.readString()
            // Delegates to the nested creator, which consumes exactly the ints and strings
            // NormalizedPosition.writeToParcel appended.
            val normalizedPosition: NormalizedPosition? = if (parcel.readInt() != 0) NormalizedPosition.CREATOR.createFromParcel(parcel) else null
            val subAreaName = parcel.readString()
            // The ints 1, 0 give false, 1, 1 give true, and a lone 0 gives null without consuming
            // a second int.
            val retention: Boolean? = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val unexpiredTerm: Boolean? = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val employmentType = parcel.readString()
            val primaryDate = parcel.readString()
            val state = parcel.readString()
            // The list is sized up front from the written count and filled by reading that many
            // candidate records back to back.
            val candidates: ArrayList<CandidateByPosition>? =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val value = ArrayList<CandidateByPosition>(size)
                    for (i in 0 until size) {
                        value.add(CandidateByPosition.CREATOR.createFromParcel(parcel))
                    }
                    value
                } else null
            val selectionsAllowed = if (parcel.readInt() != 0) parcel.readInt() else null
            val generalFilingEnd = parcel.readString()
            val description = parcel.readString()
            val eligibilityRequirements = parcel.readString()
            val filingRequirements = parcel.readString()
            val updatedAt = parcel.readString()
            val hasUnknownBoundaries: Boolean? = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            // Same presence-flag decoding as positionId, so tier 3 arrives as 1, 3 and null as 0.
            val tier = if (parcel.readInt() != 0) parcel.readInt() else null
            val slug = parcel.readString()
            val laStyle: Boolean? = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val salary = parcel.readString()
            val numberOfSeats = if (parcel.readInt() != 0) parcel.readInt() else null
            val name = parcel.readString()
            val level = parcel.readString()
            val positionType = parcel.readString()
            val runoffDate = parcel.readString()
            val judicial: Boolean? = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val primaryFilingEnd = parcel.readString()
            val electionDay = parcel.readString()
            // Arguments are positional, so this order must follow the primary constructor's
            // parameter order; swapping two same-typed values would compile and silently mix
            // fields.
            return Position(
                positionId,
                paperworkInstructions,
                generalDate,
                subAreaValue,
                normalizedPosition,
                subAreaName,
                retention,
                unexpiredTerm,
                employmentType,
                primaryDate,
                state,
                candidates,
                selectionsAllowed,
                generalFilingEnd,
                description,
                eligibilityRequirements,
                filingRequirements,
                updatedAt,
                hasUnknownBoundaries,
                tier,
                slug,
                laStyle,
                salary,
                numberOfSeats,
                name,
                level,
                positionType,
                runoffDate,
                judicial,
                primaryFilingEnd,
                electionDay
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; the slots start null and are
         * filled later by the caller.
         */
        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }
}
