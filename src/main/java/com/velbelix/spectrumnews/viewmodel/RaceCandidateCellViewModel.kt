/*
 * Candidate cell for a race that builds the display name, party lines and image state from a
 * possibly null candidate.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.CandidateByPosition

class RaceCandidateCellViewModel(candidate: CandidateByPosition?) : RaceLayoutViewModel() {
    override val type: RaceLayoutType
        get() = RaceLayoutType.CANDIDATES

    val candidateImageUrl = MutableLiveData(candidate?.thumbUrl)
    /**
     * Read once at construction, so later changes to candidateImageUrl do not update it.
     */
    val hasImageUrl = !candidateImageUrl.value.isNullOrEmpty()

    @DrawableRes
    val candidateImagePlaceholder = R.drawable.politics_hub_candidate_image_placeholder
    val candidateName = getCandidateFullName(candidate)
    val candidateId = candidate?.id
    val candidateParty = getCandidateParty(candidate)

    private fun getCandidateParty(candidate: CandidateByPosition?): String? {
        var party = candidate?.partyName
        // Party "A" with affiliations "B" and "C" yields "A\nB\nC"; with no party name, the first
        // affiliation starts the text.
        candidate?.additionalPartyAffiliations?.forEach { party = party?.plus("\n$it") ?: "$it" }
        return party
    }

    /**
     * Null name parts are dropped, so a null candidate yields an empty string.
     */
    private fun getCandidateFullName(candidate: CandidateByPosition?) =
        listOfNotNull(
            candidate?.firstName,
            candidate?.middleName,
            candidate?.lastName,
            candidate?.suffix
        ).joinToString(" ")
}
