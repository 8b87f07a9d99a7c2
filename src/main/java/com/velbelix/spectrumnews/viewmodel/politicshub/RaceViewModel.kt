/*
 * Converts a candidacy and its candidate into the candidate display model.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.Candidacy

/*
 * Maps a Candidacy to a RaceCandidateUiModel for display purposes.
 */
internal fun Candidacy.toRaceCandidateUiModel(isSelected: Boolean = false): RaceCandidateUiModel {
    // The id comes from the candidacy, not the person, and leaving out the selection gives an
    // unselected entry.
    return RaceCandidateUiModel(
        candidateImageUrl = candidate.thumbImageUrl,
        candidateName = candidate.fullName,
        candidateParty = formattedParty,
        id = id,
        isSelected = isSelected,
        person = candidate,
        withdrawn = withdrawn
    )
}
