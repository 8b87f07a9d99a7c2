/*
 * Loads the office holders at a voter's location and publishes them, grouped by office level, as
 * one state flow the screen observes. A call with no location asks for onboarding and loads
 * nothing. A call with a location resets the flags and launches a single read of the repository.
 * That read ends in one of two updates: the grouped list with the photo-disclaimer flag, or the
 * error flag with the exception recorded.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.ExploreYourGovernmentViewState
import com.velbelix.spectrumnews.viewmodel.plusAssign
import com.velbelix.spectrumnews.viewmodel.toRepresentativeUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Explore your government: who holds each office at the voter's location, grouped by the level of
 * the office in the order the server lists them.
 */
class ExploreYourGovernmentViewModel(
    private val civicEngineGraphqlRepository: CivicEngineGraphqlRepository
) : PoliticsHubViewModel() {

    private val _viewState = MutableStateFlow(ExploreYourGovernmentViewState())
    val viewState: StateFlow<ExploreYourGovernmentViewState> = _viewState.asStateFlow()

    /**
     * Loads the representatives of [voterLocation]; without one, the screen is sent to the
     * politics onboarding to pick a location.
     */
    fun fetchRepresentatives(voterLocation: VoterLocation?) {
        // With no location, only the onboarding flag changes, and any earlier list and flags stay
        // as they were.
        if (voterLocation == null) {
            _viewState.update { it.copy(launchOnboarding = true) }
            return
        }
        // Clears the onboarding and error flags before loading, so a retry after a failure hides
        // the earlier error.
        _viewState.update {
            it.copy(launchOnboarding = false, voterLocation = voterLocation, isLoading = true, showExploreYourGovernmentError = false)
        }
        viewModelScope.launch {
            try {
                val (latitude, longitude) = voterLocation.coordinates
                // Takes only the first value the repository's flow emits, so the list does not
                // change after that.
                val representatives = civicEngineGraphqlRepository.getOfficeHolders(latitude, longitude).first()
                    .map { it.toRepresentativeUiModel() }
                // The disclaimer shows only when an office is held by someone and has an empty
                // photo URL; vacant offices never raise it.
                _viewState.update { state ->
                    state.copy(
                        isLoading = false,
                        officeHoldersByLevel = representatives.groupBy { it.positionLevel },
                        showMissingPhotoDisclaimer = representatives.any { !it.isVacant && it.representativeImageUrl.isEmpty() }
                    )
                }
            } catch (exception: Exception) {
                // The failure is added to the exceptions this class inherits before the error
                // state is shown.
                exceptions += setOf(exception)
                _viewState.update { it.copy(isLoading = false, showExploreYourGovernmentError = true) }
            }
        }
    }
}
