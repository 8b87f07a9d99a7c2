/*
 * Fetches polling places for an election at the voter's coordinates, stores them, derives the
 * voting location and then asks the region view model to fetch the region. A rooted device, or the
 * debug flag, stops it before any request, and that exception is collected in exceptions; failures
 * inside the fetch are only logged.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.debug.VoterLocation
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun PoliticsHubElectionLayoutViewModel.loadSelectedElectionPollingPlaces(
    location: VoterLocation,
    electionId: Int
) {
    try {
        if (debugForceIsRooted || isRooted) {
            Timber.e(Exception("Unable to make network call: Device is rooted"))
            throw SpectrumNewsException.RootedDeviceException
        }
        try {
            pollingPlaces.value = civicEngineRepository.getPollingPlaces(location.coordinates.first,
                location.coordinates.second, electionId, useLocalPollingPlaces)
            // When the state has no election date yet, the voting location is set to null.
            _pollingPlacesViewState.update { state ->
                state.copy(votingLocation = state.electionDate?.let { pollingPlaces.value?.toVotingLocation(it) })
            }
            politicsHubSpectrumRegionViewModel.fetchRegion(location)
        } catch (e: Exception) {
            Timber.d("Failed to retrieve polling place for location ${location.coordinates} " +
                    "election $electionId")
        }
    } catch (e: Exception) {
        exceptions += setOf(e)
    }
}
