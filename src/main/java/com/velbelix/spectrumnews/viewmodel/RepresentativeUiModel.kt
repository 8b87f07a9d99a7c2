/*
 * Holds one representative's display data; both derived values are recomputed on every read from
 * the stored name and party strings.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.PositionLevel
import com.velbelix.spectrumnews.data.politicshub.Url

/**
 * Data Class for the representative ui model
 */
data class RepresentativeUiModel(
        val email: String?,
        val isVacant: Boolean,
        val officeHolderTitle: String,
        val person: Person?,
        val positionLevel: PositionLevel,
        val representativeImageUrl: String,
        val representativeName: String,
        val representativeParty: String,
        val urls: List<Url>?) {
    /**
     * Whitespace-only party text counts as no party.
     */
    val hasParty: Boolean get() = representativeParty.isNotBlank()
    /**
     * Joins name and party with a bare comma, e.g. name "A B" and party "X" give "A B,X".
     */
    val representativeCardContentDescription: String get() = representativeName + "," + representativeParty
}
