/*
 * View model for one top-race election card: it takes race results, uses only the first location,
 * and builds either up to three candidate rows or a single balance-of-power layout. It exposes
 * LiveData for the action label, whether more candidates exist, the live indicator and the deep
 * link. postLayouts posts its values and sets layouts, then tells topRaceHandler the race has
 * loaded and calls layoutHasLoaded. setErrorState also notifies the handler.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.ElectionRace
import com.velbelix.spectrumnews.data.ElectionRaceByID
import com.velbelix.spectrumnews.data.RaceType

class TopRaceElectionLayoutViewModel(
    val displayData: ElectionDisplayData? = null,
    electionRace: ElectionRace? = null,
    private val topRaceHandler: TopRacesHandler? = null,
    isLive: Boolean? = null
) : SingleRaceElectionLayoutViewModel(displayData, electionRace) {
    override val type: HomePageLayoutViewModel.HomePageLayoutType = HomePageLayoutViewModel.HomePageLayoutType.TOP_RACE_ELECTION

    val raceID: String? = displayData?.raceId

    override var precinctsReportingText: Int = R.string.top_race_precincts_reporting

    /**
     * Kotlin string templates print null as "null", so header "Governor" and raceID "12" give
     * "Governor:12", and a missing ID gives "Governor:null".
     */
    fun analyticsName(): String = "${headerText.value}:$raceID"

    private val _viewMoreActionTextRes = MutableLiveData<Int>(R.string.election_top_action_view_details)
    val viewMoreActionTextRes: LiveData<Int> = _viewMoreActionTextRes

    private val _hasMoreCandidates = MutableLiveData<Boolean>(false)
    val hasMoreCandidates: LiveData<Boolean> = _hasMoreCandidates

    private val _isBalanceOfPower = MutableLiveData<Boolean>(false)
    val isBalanceOfPower: LiveData<Boolean> = _isBalanceOfPower

    val deepLinkUrl: LiveData<String?> = MutableLiveData(displayData?.raceDeepLinkURL)

    val navigateToDeepLink: LiveData<Boolean> = MutableLiveData(!displayData?.raceDeepLinkURL.isNullOrEmpty())

    /**
     * A null isLive counts as not live, and any error hides the indicator.
     */
    val shouldShowLiveIndicator: LiveData<Boolean> = hasError.map { !it && isLive == true }

    override fun postLayouts(electionRace: ElectionRaceByID?) {
        val location = electionRace?.locations?.firstOrNull()
        _viewMoreActionTextRes.postValue(determineViewMoreActionTextRes(electionRace))
        // Four candidates give true and three give false; a missing location counts as zero.
        _hasMoreCandidates.postValue((location?.candidates?.size ?: 0) > maxNumCandidateRows)
        // A parseable estimate such as "87.6" is truncated to 87. A missing or unparseable
        // estimate falls back to precinctsPercent.
        _precinctsPercent.postValue(location?.estimatedExpectedVotePercentage?.toFloatOrNull()?.toInt() ?: location?.precinctsPercent?.toInt())

        if (!location?.estimatedExpectedVotePercentage.isNullOrBlank()) {
            precinctsReportingText = R.string.estimated_expected_vote_percent
        }

        if (RaceType.from(electionRace?.type) == RaceType.BALANCE_OF_POWER) {
            if (location != null) {
                // An unknown office type calls the superclass error state directly rather than
                // this class's override, so the handler is still notified only once, by the call
                // after this branch.
                OfficeType.from(electionRace?.officeID)?.let {
                    _isBalanceOfPower.postValue(true)
                    setLayouts(listOf(
                        BalanceOfPowerResultLayoutViewModel(location.candidates.toMutableList(), it)
                    ))
                } ?: super.setErrorState()
            }
        } else {
            var candidates = location?.candidates
            // Before any votes are counted, candidates not marked as non-priority come first
            if (candidates?.any { item -> (item.voteCount ?: 0) > 0 } == false) {
                candidates = candidates?.sortedBy { item -> item.priorityCandidate == false }
            }
            setLayouts(candidates
                ?.take(3)
                ?.map {
                    CandidateElectionLayoutViewModel(
                        item = it,
                        hideCandidatePhotos = forceHideCandidatePhotos(listOf(it)),
                        showBottomDivider = (candidates?.last() == it),
                        primaryParty = electionRace?.raceParty,
                        raceType = electionRace?.type
                    )
                })
        }

        topRaceHandler?.raceHasLoaded(this)
        layoutHasLoaded()
    }

    override fun setErrorState() {
        super.setErrorState()
        topRaceHandler?.raceHasLoaded(this)
    }

    private fun determineViewMoreActionTextRes(electionRace: ElectionRaceByID?): Int {
        if (electionRace == null) {
            return R.string.election_top_action_view_details
        }

        val location = electionRace.locations?.firstOrNull()

        // The candidate count is checked first: five candidates plus a deep link still give the
        // view-all-candidates label.
        return when {
            (location?.candidates?.size ?: 0) > maxNumCandidateRows -> R.string.election_top_action_view_all_candidates
            // Only null is checked here, whereas navigateToDeepLink also rejects an empty URL, so
            // an empty URL still selects a learn-more label.
            displayData?.raceDeepLinkURL != null -> when (RaceType.from(electionRace.type)) {
                RaceType.BALANCE_OF_POWER -> R.string.election_top_action_learn_more
                RaceType.BALLOT_ISSUE -> R.string.election_top_action_learn_about_ballot
                else -> R.string.learn_about_race
            }
            else -> R.string.election_top_action_view_details
        }
    }

    companion object {
        const val maxNumCandidateRows = 3
    }
}
