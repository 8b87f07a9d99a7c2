/*
 * Loads and holds the screen state for one politics hub profile, which is either a candidate or a
 * sitting representative. Construction starts two coroutines. One fills in disclaimer texts from
 * the message repository, and the other collects the candidacy and keeps only allowed
 * endorsements. Both fetches write into one StateFlow through update, so their changes merge
 * instead of replacing each other. Analytics and page names pick candidate or representative by
 * whether currentPositionName is null.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.politicshub.Profile
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import timber.log.Timber

private const val EXPERIENCE_END_YEAR_PRESENT = "Present"

class PoliticsHubProfileViewModel(
    private val civicEngineGraphqlRepository: CivicEngineGraphqlRepository,
    private val civicEngineMessageRepository: CivicEngineMessageRepository,
    val profile: Profile,
    private val endorsementCategoryIds: List<Int>,
    private val ioDispatcher: CoroutineDispatcher
) : PoliticsHubViewModel() {
    /**
     * Starts with isLoading true, so loading lasts until a fetch result, a recorded failure or a
     * missing candidate id clears it.
     */
    private val _viewState = MutableStateFlow(ProfileViewState(profile = profile, isLoading = true))
    val viewState: StateFlow<ProfileViewState> = _viewState.asStateFlow()

    /**
     * These are matched as substrings of the upper-cased party name, so "Democratic-Farmer-Labor"
     * contains DEMOCRATIC.
     */
    private val democraticParty = listOf("DEMOCRATIC", "DEMOCRAT")
    private val republicanParty = listOf("REPUBLICAN", "GOP", "G.O.P.")
    /**
     * Declared after the party lists because property initializers run in order; above them,
     * determinePartyGradient would read lists that are not yet set.
     */
    val partyGradient = determinePartyGradient(profile.partyName)

    /**
     * Placed after the fields, so both fetches see an initialized _viewState.
     */
    init {
        fetchCivicEngineMessages()
        fetchData(profile.candidateId)
    }

    /**
     * The fetch is skipped only when the state is both loading and refreshing. For example,
     * isLoading true with isRefreshing false still fetches again. isLoading itself is left
     * unchanged.
     */
    fun refreshData(manualRefresh: Boolean = false) {
        if (!viewState.value.isLoading || !viewState.value.isRefreshing) {
            _viewState.value = viewState.value.copy(isRefreshing = manualRefresh)
            fetchData(profile.candidateId)
        }
    }

    /**
     * A null id ends loading with no candidacy. Otherwise each emission collected on ioDispatcher
     * replaces the candidacy and clears both loading flags.
     */
    private fun fetchData(candidateId: String?) {
        if (candidateId == null) {
            _viewState.update {
                it.copy(isLoading = false)
            }
        } else {
            viewModelScope.launch {
                withContext(ioDispatcher) {
                    civicEngineGraphqlRepository.getCandidacy(candidateId)
                        .catch { t ->
                            Timber.d(t, "Candidacy is not available")
                            // The original error is rethrown inside the try and recorded, unless
                            // the device is rooted or debugForceIsRooted is set; in that case
                            // RootedDeviceException is recorded in its place. Only Exception
                            // subtypes reach this handler and clear the loading flags.
                            try {
                                // Rooted devices are reported with a dedicated exception instead of the original error
                                if (!debugForceIsRooted && !isRooted) {
                                    throw t
                                }
                                Timber.e(Exception("Unable to make network call: Device is rooted"))
                                throw SpectrumNewsException.RootedDeviceException
                            } catch (ex: Exception) {
                                exceptions += setOf(ex)
                                _viewState.update {
                                    it.copy(isLoading = false, isRefreshing = false)
                                }
                            }
                        }.collect { candidacy ->
                            _viewState.update { state ->
                                state.copy(
                                    candidacy = candidacy.copy(endorsements =
                                        candidacy.endorsements.filter {
                                            // An empty endorsementCategoryIds removes every
                                            // endorsement.
                                            endorsementCategoryIds.contains(it.issueDatabaseId)
                                        }),
                                    isLoading = false,
                                    isRefreshing = false
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * This runs only from init, so the branch follows isCandidateProfile of the initial state. A
     * null message result leaves the disclaimers unchanged.
     */
    private fun fetchCivicEngineMessages() = viewModelScope.launch {
        withContext(ioDispatcher) {
            if (viewState.value.isCandidateProfile) {
                civicEngineMessageRepository.getVoterGuideMessages()?.let { voterGuideMessages ->
                    _viewState.update { state -> state.copy(
                        candidateIssuesDisclaimer = voterGuideMessages.profileIssues,
                        candidateEmailDisclaimer = voterGuideMessages.profileEmail,
                        candidateExperienceDisclaimer = voterGuideMessages.profileExperience,
                        candidateEducationDisclaimer = voterGuideMessages.profileEducation,
                        candidatePhotoDisclaimer = voterGuideMessages.profilePhoto,
                        candidateEndorsementsDisclaimer = voterGuideMessages.profileEndorsements,
                        candidateWithdrawnMessage = voterGuideMessages.pybWithdrawn
                    ) }
                }
            } else {
                civicEngineMessageRepository.getExploreYourGovernmentMessages()?.let {
                    _viewState.update { state -> state.copy(
                        representativeEducationBannerDisclaimer = it.profileEducationDisclaimer,
                        representativePhotoDisclaimer = it.profilePhoto,
                        representativeEmailDisclaimer = it.profileEmail,
                        representativeEducationDisclaimer = it.profileEducation,
                    ) }
                }
            }
        }
    }

    private fun buildPoliticsHubCandidateProfileAnalyticsDataPoints(region: String) = TrackStateRequirements(
        section = AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
        pageID = "elections_candidate_profile",
        pageType = "landing",
        regionTag = region,
        customData = hashMapOf(
            "event" to "pageView, contentViewed, candidateViewed",
            "electionZone" to "${profile.raceName} : ${profile.electionId}",
            "electionName" to profile.raceName.toString(),
            "pageLanguage" to Locale.getDefault().language,
            "candidateName" to profile.person.fullName,
            "raceName" to profile.raceName.toString()
        )
    )

    /**
     * A null currentPositionName marks a candidate, and any position name marks a representative.
     * getPoliticsHubProfileAnalyticsPageName uses the same test.
     */
    fun buildPoliticsHubProfileAnalyticsDataPoints(regionTag: String) = if(profile.currentPositionName == null) {
        buildPoliticsHubCandidateProfileAnalyticsDataPoints(regionTag)
    } else {
        buildPoliticsHubRepresentativeProfileAnalyticsDataPoints(regionTag)
    }

    private fun buildPoliticsHubRepresentativeProfileAnalyticsDataPoints(region: String) = TrackStateRequirements(
        section = AnalyticsConstants.AnalyticsAppSection.EXPLORE_YOUR_GOVERNMENT,
        pageID = "representative_profile",
        pageType = "landing",
        regionTag = region,
        customData = hashMapOf(
            "event" to "pageView, contentViewed, representativeViewed",
            "pageLanguage" to Locale.getDefault().language,
            "representativeName" to profile.person.fullName,
            "positionName" to profile.currentPositionName.toString()
        )
    )

    fun getPoliticsHubProfileAnalyticsPageName() = if(profile.currentPositionName == null) {
        "Elections Candidate Profile"
    } else {
        "Representative Profile"
    }

    /**
     * Democratic names are checked first, so "Democrat Republican" gives BLUE. Null, empty or
     * unmatched names give GRAY. Locale.ROOT keeps the upper-casing independent of the device
     * language.
     */
    private fun determinePartyGradient(partyName: String?): PartyGradient {
        if (!partyName.isNullOrEmpty()) {
            for (party in democraticParty) {
                if (partyName.uppercase(Locale.ROOT).contains(party)) {
                    return PartyGradient.BLUE
                }
            }
            for (party in republicanParty) {
                if (partyName.uppercase(Locale.ROOT).contains(party)) {
                    return PartyGradient.RED
                }
            }
        }
        return PartyGradient.GRAY
    }

    enum class PartyGradient {
        RED, BLUE, GRAY
    }
}
