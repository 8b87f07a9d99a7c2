/*
 * Pushes a selected election into the view model's state: success status, a refresh flag,
 * important dates, ballot details and the polling places' date, then notifies any handler.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Election
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.debug.VoterLocation
import java.time.ZoneId
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

internal suspend fun PoliticsHubElectionLayoutViewModel.updateSelectedElectionState(
    election: Ref.ObjectRef<Election>,
    electionId: Int,
    voterLocation: VoterLocation
) {
    loadStatus.postValue(PoliticsHubElectionLayoutViewModel.LoadingStatus.Success)
    requiresRefresh = true
    _importantDates.postValue(buildImportantDates(election.element))
    _planYourBallotComponentViewState.update {
        // The election date is stored as epoch milliseconds at midnight of election day in the
        // system default time zone, and a null name becomes empty.
        it.copy(
            ballot = it.ballot.copy(
                electionId = electionId,
                electionDateEpochMillis = election.element.electionDay.atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli(),
                electionName = election.element.name.orEmpty(),
                voterLocation = voterLocation
            )
        )
    }
    // The polling places loader derives a voting location only once this date is set.
    _pollingPlacesViewState.update { it.copy(electionDate = election.element.electionDay) }
    handler?.informPoliticsHubNeedsRefresh(this@updateSelectedElectionState)
}
