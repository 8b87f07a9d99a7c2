/*
 * Turns one ballot race into screen state and keeps the user's saved candidate for that race in
 * step with ballot storage. Building the view model starts two background loads: voter-guide
 * messages that fill in the race view state, and the stored candidate that marks one entry in the
 * candidate list as selected. A tap goes through changeCandidateSelectionStatus, which saves or
 * clears the stored candidate under a mutex and then reads storage again to refresh the list.
 * selectedCandidateId is the shared in-memory copy of the stored choice, read by the toggle and by
 * the page-view analytics. Save and unsave actions are sent as events through a buffered channel.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.Position
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.planyourballot.Candidate
import com.velbelix.spectrumnews.data.politicshub.Candidacy
import com.velbelix.spectrumnews.data.politicshub.Image
import com.velbelix.spectrumnews.data.politicshub.Party
import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.Race
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.RaceCandidateUiModel
import com.velbelix.spectrumnews.viewmodel.politicshub.RaceViewState
import com.velbelix.spectrumnews.viewmodel.politicshub.toRaceCandidateUiModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.java.KoinJavaComponent

/**
 * Holds one race for one election. Storage keys are electionId and race.databaseId, each turned
 * into a string.
 */
class RaceViewModel(
    private val civicEngineMessageRepository: CivicEngineMessageRepository,
    private val planYourBallotStorageManager: PlanYourBallotStorageManager,
    private val race: Race,
    private val electionId: Int?,
    private val electionName: String?
) : PoliticsHubViewModel() {

    /**
     * The race screen's form: the position picked from the ballot, with the repositories from the
     * app's Koin graph.
     */
    constructor(position: Position, electionId: Int, electionName: String?) : this(
        KoinJavaComponent.get(CivicEngineMessageRepository::class.java),
        KoinJavaComponent.get(PlanYourBallotStorageManager::class.java),
        position.toRace(),
        electionId,
        electionName
    )

    /**
     * Buffered so that send in the save path does not wait for a collector until the buffer fills.
     * receiveAsFlow gives each event to just one collector.
     */
    private val _analyticEvent = Channel<Pair<String, Map<String, Any>>>(Channel.BUFFERED)
    val analyticEvent = _analyticEvent.receiveAsFlow()

    /**
     * Null means no candidate is stored for this race. It is set by the storage callbacks and by
     * the toggle in saveCandidateSelection.
     */
    private var selectedCandidateId: String? = null
    /**
     * Only the save or clear step is locked. The storage read that follows runs outside the lock.
     */
    private val selectionMutex = Mutex()
    /**
     * Stays empty until the saved-candidate lookup in init finishes. Until then, taps find no
     * match and are ignored.
     */
    private val _candidatesFlow = MutableStateFlow<List<RaceCandidateUiModel>>(emptyList())
    val candidatesFlow = _candidatesFlow.asStateFlow()

    /**
     * Only the name, description and candidate presence are known at this point. Message texts and
     * image flags are added later by fetchCivicEngineMessages.
     */
    private val _raceViewState = MutableStateFlow(
        RaceViewState(
            title = race.name,
            description = race.description,
            hasCandidates = race.candidacies.isNotEmpty()
        )
    )
    val raceViewState = _raceViewState.asStateFlow()


    /**
     * Evaluated once, when the view model is built.
     */
    val hasCandidates = hasCandidates()

    /**
     * Both loads are launched without waiting for each other, so they may finish in either order.
     */
    init {
        fetchCivicEngineMessages()
        fetchSavedCandidate { candidate ->
            selectedCandidateId = candidate?.id
            _candidatesFlow.value = prepareCandidates(race.candidacies, candidate?.id)
        }
    }

    private fun fetchCivicEngineMessages() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // A null result leaves the view state as it was, including hasNoCandidates and
            // isCandidateImageMissing. copy starts from the current value, so it keeps the fields
            // built in the initializer.
            civicEngineMessageRepository.getVoterGuideMessages()?.let { civicEngineMessages ->
                _raceViewState.value = _raceViewState.value.copy(
                    raceError = civicEngineMessages.raceNoInfo,
                    racePhotoUnavailable = civicEngineMessages.racePhotoUnavailable,
                    pybWithdrawn = civicEngineMessages.pybWithdrawn,
                    hasNoCandidates = race.candidacies.isEmpty(),
                    isCandidateImageMissing = race.candidacies.any {
                        // True if at least one candidate lacks a thumbnail URL, even when the
                        // others have one.
                        it.candidate.thumbImageUrl.isEmpty()
                    }
                )
            }
        }
    }

    fun hasCandidates(): Boolean {
        return race.candidacies.isNotEmpty()
    }

    /**
     * The callback runs inside the IO context. Callers write StateFlow values and
     * selectedCandidateId from there.
     */
    private fun fetchSavedCandidate(handleCandidate: (Candidate?) -> Unit) =
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val candidate = planYourBallotStorageManager.fetchCandidate(
                    electionId.toString(),
                    race.databaseId.toString()
                )
                handleCandidate(candidate)
            }
        }

    /**
     * candidateSaved reflects selectedCandidateId at call time, so it reads "no" if the
     * saved-candidate lookup has not finished.
     */
    fun buildRaceAnalyticsDataPoints(region: SpectrumRegion?) = TrackStateRequirements(
        section = AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
        pageID = "elections_race_candidates_list",
        pageType = "landing",
        regionTag = region?.tag,
        customData = hashMapOf<String, String>().apply {
            put("event", "pageView, contentViewed, raceViewed")
            // For example, name "General" and id 12 give "General : 12".
            put("electionZone", "${electionName} : ${electionId}")
            put("electionName", "${electionName}")
            put("pageLanguage", Locale.getDefault().language)
            put("raceName", race.name)
            put("candidateSaved", getCandidateSelectionAnalyticsValue(selectedCandidateId))
        }
    )

    private fun getCandidateSelectionAnalyticsValue(candidateId: String?): String {
        return if (candidateId == null) "no" else "yes"
    }

    /**
     * Example: candidacies "a" and "b" with selected id "b" mark only "b" as selected. A null id
     * marks none.
     */
    private fun prepareCandidates(
        candidates: List<Candidacy>,
        selectedCandidateId: String?
    ): List<RaceCandidateUiModel> {
        return candidates.map { candidate ->
            candidate.toRaceCandidateUiModel(isSelected = candidate.id == selectedCandidateId)
        }
    }

    /**
     * Keeps the existing UI models and recomputes only isSelected against the id that storage
     * returned.
     */
    private fun updateCandidates(
        candidates: List<RaceCandidateUiModel>,
        selectedCandidateId: String?
    ): List<RaceCandidateUiModel> {
        if (candidates.isEmpty()) {
            return emptyList()
        }
        return candidates.map { candidate ->
            candidate.copy(isSelected = candidate.id == selectedCandidateId)
        }
    }

    /**
     * The displayed selection comes from the storage re-read after the save, not from the save
     * itself. The list therefore shows whatever fetchCandidate returns.
     */
    fun changeCandidateSelectionStatus(candidateId: String) {
        viewModelScope.launch {
            val selectedCandidate = _candidatesFlow.value.firstOrNull { it.id == candidateId }
            if (selectedCandidate == null) {
                return@launch
            }

            // Holding the lock keeps two quick taps from both reading the same selectedCandidateId
            // and both saving or both clearing.
            selectionMutex.withLock { saveCandidateSelection(selectedCandidate) }

            fetchSavedCandidate { candidate ->
                selectedCandidateId = candidate?.id
                _candidatesFlow.value = updateCandidates(candidatesFlow.value, candidate?.id)
            }
        }
    }

    // Selecting the already saved candidate clears the selection; otherwise the candidate is saved.
    private suspend fun saveCandidateSelection(candidate: RaceCandidateUiModel) =
        withContext(Dispatchers.IO) {
            // This toggle depends on selectedCandidateId matching storage. Selections run one at a
            // time and update selectedCandidateId as soon as storage is written.
            val isBallotItemSaved = if (candidate.id == selectedCandidateId) {
                // Clearing the stored candidate and nulling the in-memory id together keep the
                // next tap's toggle in line with storage.
                planYourBallotStorageManager.clearCandidate(
                    electionId.toString(),
                    race.databaseId.toString()
                )
                selectedCandidateId = null
                false
            } else {
                // The stored Candidate is built from the UI model's id, name and image URL.
                planYourBallotStorageManager.saveCandidate(
                    Candidate(candidate.id, candidate.candidateName, candidate.candidateImageUrl),
                    electionId.toString(),
                    race.databaseId.toString()
                )
                selectedCandidateId = candidate.id
                true
            }
            // Runs while the mutex is still held. If the channel buffer is full, send suspends and
            // holds up later selections.
            sendSaveCandidateAnalyticEvent(isBallotItemSaved)
        }

    private suspend fun sendSaveCandidateAnalyticEvent(isBallotItemSaved: Boolean) {
        // true, from the save branch, maps to "savedCandidate". false, from the clear branch, maps
        // to "unsavedCandidate".
        val actionName = if (isBallotItemSaved) "savedCandidate" else "unsavedCandidate"
        val metaData = mapOf<String, Any>(
            "actionPageName" to "Election Race Candidate List",
            "event" to "planYourBallotSelection"
        )
        _analyticEvent.send(Pair(actionName, metaData))
    }
}

/**
 * The ballot's position as a race: each candidate keeps its id, name, party and thumbnail.
 */
private fun Position.toRace() = Race(
    name = name.orEmpty(),
    description = description,
    candidacies = candidates.orEmpty().map { candidate ->
        val fullName = listOfNotNull(candidate.firstName, candidate.middleName, candidate.lastName, candidate.suffix)
        // fullName skips null parts, so "Ana", null, "Ruiz", "Jr." become "Ana Ruiz Jr.".
        // withdrawn is true only for the text "true" in any case, and false when null. The party
        // name fills both Party fields. A null positionId gives databaseId 0.
        Candidacy(
            candidate = Person(
                id = candidate.id.toString(),
                firstName = candidate.firstName,
                lastName = candidate.lastName,
                fullName = fullName.joinToString(" "),
                images = listOfNotNull(candidate.thumbUrl?.let { Image("thumb", it) })
            ),
            parties = listOfNotNull(candidate.partyName?.let { Party(it, it) }),
            withdrawn = candidate.withdrawn?.toBoolean() ?: false,
            id = candidate.id.toString()
        )
    },
    databaseId = positionId ?: 0,
    id = positionId.toString()
)
