/*
 * Display model for one race candidate, carrying its text fields, selection and withdrawal flags,
 * and the source person.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.viewmodel.R

data class RaceCandidateUiModel(
    val candidateImageUrl: String,
    val candidateName: String,
    val candidateParty: String,
    val id: String,
    val isSelected: Boolean,
    val person: Person,
    val withdrawn: Boolean = false,
) {
    /**
     * Every candidate gets the same drawable, whatever the instance's fields hold.
     */
    val candidateImagePlaceholder: Int
        get() = R.drawable.ic_politics_hub_profile_image_placeholder
}
