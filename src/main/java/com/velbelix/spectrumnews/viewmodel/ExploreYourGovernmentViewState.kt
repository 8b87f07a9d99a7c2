/*
 * Holds the explore-your-government screen state: the voter location, a loading flag,
 * representatives grouped by position level, and optional messages for errors, missing photos and
 * vacant positions.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.PositionLevel
import com.velbelix.spectrumnews.debug.VoterLocation

data class ExploreYourGovernmentViewState(
    val launchOnboarding: Boolean = false,
    val voterLocation: VoterLocation? = null,
    val isLoading: Boolean = false,
    val officeHoldersByLevel: Map<PositionLevel, List<RepresentativeUiModel>> = emptyMap(),
    val representativeDataDisplayed: String? = null,
    val exploreYourGovernmentError: CivicEngineMessage? = null,
    val photoUnavailable: CivicEngineMessage? = null,
    val showMissingPhotoDisclaimer: Boolean = false,
    val showExploreYourGovernmentError: Boolean = false,
    val vacantPositionMessage: CivicEngineMessage? = null,
) {
    /**
     * This is true whenever any level key is present, even if that level's list is empty.
     */
    val hasRepresentatives: Boolean
        get() = officeHoldersByLevel.isNotEmpty()
}
