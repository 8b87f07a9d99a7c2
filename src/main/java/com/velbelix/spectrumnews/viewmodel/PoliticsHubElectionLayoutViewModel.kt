/*
 * Builds the election card of the politics hub home page from the voter's location and the hub's
 * display settings. On creation, if a location is given, it fetches the elections near that point
 * once and puts them in elections. From that list selectedElection picks one election, and each
 * pick starts the per-election fetches: polling places, messages, measures and races, results,
 * voter guide and race details. Most results land in LiveData or StateFlow fields that the card
 * binds to. loadStatus carries the loading or failure state, and many boolean LiveData are derived
 * from it.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Address
import com.velbelix.spectrumnews.data.Election
import com.velbelix.spectrumnews.data.Hours
import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData
import com.velbelix.spectrumnews.data.PollingLocation
import com.velbelix.spectrumnews.data.PollingPlaces
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.VotingLocation
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubIconCard
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.repository.CivicEngineRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PlanYourBallotComponentViewState
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubAdapterHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubSpectrumRegionViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PollingPlacesViewState
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * With a null voterLocation nothing is fetched and the card stays in FailNoLocation. With a null
 * displayData, every visibility flag that compares a hubFormat setting with false comes out false.
 */
class PoliticsHubElectionLayoutViewModel(
    displayData: PoliticsHubElectionDisplayData?,
    voterLocation: VoterLocation?,
    internal val useLocalPollingPlaces: Boolean,
) : HomePageLayoutViewModel() {

    /**
     * Each repository is resolved through Koin by a lazy delegate, so the lookup happens on first
     * access, not at construction.
     */
    internal val civicEngineRepository by KoinJavaComponent.inject<CivicEngineRepository>(CivicEngineRepository::class.java)
    private val civicEngineGraphqlRepository by KoinJavaComponent.inject<CivicEngineGraphqlRepository>(
        CivicEngineGraphqlRepository::class.java
    )
    private val civicEngineMessageRepository by KoinJavaComponent.inject<CivicEngineMessageRepository>(
        CivicEngineMessageRepository::class.java
    )

    /**
     * Only its viewState is used here, exposed as disclaimerButtonComponentViewState.
     */
    private val politicsHubDisclaimerComponentViewModel by KoinJavaComponent.inject<PoliticsHubDisclaimerComponentViewModel>(
        PoliticsHubDisclaimerComponentViewModel::class.java
    )

    /**
     * Set through setAdapterHandler. While it is null, onPollingLocationMapLoaded does nothing.
     */
    internal var handler: PoliticsHubAdapterHandler? = null

    /**
     * loadStatus holds one of these values. The LiveData flags below compare against these
     * objects, so a new state needs matching updates to those maps.
     */
    sealed class LoadingStatus {
        data object Loading : LoadingStatus()
        data object Success : LoadingStatus()
        /**
         * Carries string resource ids for the error title and description. errorTitle and
         * errorDescription read them, and they are null for any state that isn't a Fail.
         */
        sealed class Fail(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int) :
            LoadingStatus()

        object FailNoLocation : Fail(
            titleRes = R.string.politics_hub_err_no_home_title,
            descriptionRes = R.string.politics_hub_err_no_home_desc
        )

        object FailNoElection : Fail(
            titleRes = R.string.politics_hub_err_no_election_title,
            descriptionRes = R.string.politics_hub_err_no_election_desc
        )
    }

    override val type: HomePageLayoutViewModel.HomePageLayoutType =
        HomePageLayoutViewModel.HomePageLayoutType.POLITICS_HUB_ELECTION

    /**
     * These three are assigned in init from voterLocation and never change after that.
     */
    private val locationCityState: LiveData<String?>
    val nonNullLocationCityState: LiveData<String>
    val homeAddress: LiveData<String?>

    /**
     * Set once, in init, with the first list the elections flow emits. selectedElection is derived
     * from it.
     */
    private val elections: MutableLiveData<List<Election>> = MutableLiveData()
    /**
     * Read through selectedPollingLocation. A change here re-picks the early-voting or
     * election-day place.
     */
    internal val pollingPlaces: MutableLiveData<PollingPlaces?> = MutableLiveData<PollingPlaces?>()
    val disclaimerButtonComponentViewState =
        politicsHubDisclaimerComponentViewModel.viewState.asLiveData()

    val voterResources: List<PoliticsHubCardLayoutViewModel>

    /**
     * Starts as Loading. init moves it to FailNoLocation when there is no location, and it moves
     * to FailNoElection when the fetch fails or the list comes back empty.
     */
    val loadStatus: MutableLiveData<LoadingStatus> = MutableLiveData(LoadingStatus.Loading)
    val loadSuccess: LiveData<Boolean> = loadStatus.map { it == LoadingStatus.Success }
    val errorDescription: LiveData<Int?> = loadStatus.map { (it as? LoadingStatus.Fail)?.descriptionRes }
    val errorTitle: LiveData<Int?> = loadStatus.map { (it as? LoadingStatus.Fail)?.titleRes }
    /**
     * True for every Fail state as well as Success, so it only means the load has stopped.
     */
    val isDoneLoading: LiveData<Boolean> = loadStatus.map { it != LoadingStatus.Loading }
    val hasError: LiveData<Boolean> = loadStatus.map { it is LoadingStatus.Fail }
    val isNoElectionFailure: LiveData<Boolean> = loadStatus.map { it == LoadingStatus.FailNoElection }
    val isSuccessOrFailNoElection: LiveData<Boolean> =
        loadStatus.map { it == LoadingStatus.Success || it == LoadingStatus.FailNoElection }
    /**
     * With no home location the card shows its location gate, which asks for one.
     */
    val isSuccessNoLocation: LiveData<Boolean> = loadStatus.map { it == LoadingStatus.FailNoLocation }

    internal val _importantDates: MutableLiveData<List<PoliticsHubDateLayoutViewModel>> =
        MutableLiveData()
    val importantDates: LiveData<List<PoliticsHubDateLayoutViewModel>> = _importantDates

    private val _pollingLocationTitle =
        MutableLiveData(R.string.early_voting_polling_location)
    val pollingLocationTitle = _pollingLocationTitle

    /**
     * Reads selectedElection.value at mapping time, so it yields null whenever no election is
     * selected yet. Before election day it takes the first early-voting place, and from election
     * day on the first election-day place.
     */
    private val selectedPollingLocation: LiveData<PollingLocation?> = pollingPlaces.map { places ->
        selectedElection.value?.let { election ->
            if (LocalDate.now() < election.electionDay) {
                // Sets the title as a side effect of the map, so the title always matches the list
                // the place was taken from.
                _pollingLocationTitle.postValue(R.string.early_voting_polling_location)
                places?.results?.earlyVoting?.firstOrNull()
            } else {
                _pollingLocationTitle.postValue(R.string.election_day_voting_polling_location)
                places?.results?.electionDay?.firstOrNull()
            }
        }
    }

    /**
     * Three writers update this state: fetchCivicEngineMessages sets the no-info message,
     * fetchMeasuresAsync sets the measures and fetchRacesAsync sets the races. Each one copies
     * only its own fields, so they don't overwrite each other.
     */
    internal val _planYourBallotComponentViewState =
        MutableStateFlow<PlanYourBallotComponentViewState>(
            PlanYourBallotComponentViewState()
        )
    val planYourBallotComponentViewStateFlow: StateFlow<PlanYourBallotComponentViewState> = _planYourBallotComponentViewState.asStateFlow()

    /**
     * disablePollingLocation is true only when hubFormat says so explicitly. A missing displayData
     * gives false here, while isPollingLocationVisible treats the same case as hidden.
     */
    internal val _pollingPlacesViewState = MutableStateFlow(
        PollingPlacesViewState(
            disablePollingLocation = displayData?.hubFormat?.disablePollingLocation == true,
            voterLocationCoordinates = voterLocation?.coordinates
        )
    )
    /**
     * The card's polling place part: the selected election's day, the voter's polling place, and
     * the region's local polling page, which shows when there is no polling place to map.
     */
    val pollingPlacesViewState: StateFlow<PollingPlacesViewState> = _pollingPlacesViewState.asStateFlow()

    /**
     * Set to true by the pollingLocation map whenever a place with both coordinates is emitted.
     */
    var requiresRefresh = false

    /**
     * Picks the earliest election that is within daysActiveAfterElection days of today or after that
     * threshold; otherwise the most recent past election, falling back to the first one.
     */
    private val selectedElection: LiveData<Election?> =
        elections.map { elections ->
            if (!elections.isNullOrEmpty()) {
                // The result when the list has a single entry, and the last fallback when it has
                // more.
                val firstElection = elections.firstOrNull()
                val election = elections.run {
                    if (size > 1) {
                        val now = LocalDate.now()
                        val daysActiveAfterElection = displayData?.hubFormat?.daysActiveAfterElection ?: 0
                        // Example: with daysActiveAfterElection 2, the window is 3 and the
                        // threshold is today minus 2 days. An election 2 days ago passes the first
                        // test. An election 10 days ahead fails it but passes the threshold test.
                        // The earliest election that passes either test is picked.
                        val numberOfDaysOfDiff: Int = daysActiveAfterElection + 1
                        val thresholdDateAfter = now.minusDays(daysActiveAfterElection.toLong())
                        val closestElections =
                            filter { Duration.between(it.electionDay.atStartOfDay(), LocalDateTime.now()).toDays().absoluteValue < numberOfDaysOfDiff || it.electionDay > thresholdDateAfter }
                                .sortedBy { it.electionDay }
                        // If no election passes, the latest past election is chosen, and if none
                        // is past, the first in the list.
                        closestElections.firstOrNull()
                            ?: filter { it.electionDay.isBefore(now) }
                                .maxByOrNull { it.electionDay }
                                ?: firstElection
                    } else {
                        firstElection
                    }
                }
                // The fetches below run only when there is a location and the chosen election has
                // a databaseId. Otherwise the election is still returned, but nothing is loaded
                // for it.
                if (voterLocation != null && election != null) {
                    election.databaseId?.let { id ->
                        viewModelScope.launch {
                            // Both calls run in the same coroutine, so the polling places load
                            // only after the selected-election state update returns.
                            updateSelectedElectionState(Ref.ObjectRef<Election>().apply { element = election }, id, voterLocation)
                            loadSelectedElectionPollingPlaces(voterLocation, id)
                        }
                        // Each of these starts its own coroutine, so messages, measures and races
                        // load in parallel with the polling places.
                        fetchCivicEngineMessages()
                        fetchRacesAndMeasures(election.electionDay, voterLocation.coordinates)

                        viewModelScope.launch {
                            safeApiCall(exceptions) {
                                civicEngineRepository.getResultsElectionIdData(
                                    id,
                                    voterLocation.coordinates
                                )
                            }
                        }
                        // A non-null voter guide is stored first. Then each of its races whose
                        // detailsId canSupportDetailsId accepts gets its details fetched in a
                        // child coroutine, so the details load in parallel.
                        viewModelScope.launch {
                            safeApiCall(exceptions) {
                                civicEngineRepository.getVoterGuideElectionIdData(
                                    id,
                                    voterLocation.coordinates,
                                    voterLocation.searchedLocation
                                )
                            }?.let { voterGuide ->
                                civicEngineRepository.insertOrUpdate(info = voterGuide)
                                voterGuide.planYourBallot.races?.forEach { race ->
                                    race.detailsId?.takeIf { detailsId ->
                                        CivicEngineRaceViewModel.canSupportDetailsId(
                                            detailsId
                                        )
                                    }?.let { detailsId ->
                                        launch {
                                            // The details are stored only when the call returns a
                                            // non-null result.
                                            safeApiCall(exceptions) {
                                                civicEngineRepository.getGetRaceDetailsData(
                                                    detailsId
                                                )
                                            }?.let { raceDetails ->
                                                civicEngineRepository.insertOrUpdate(
                                                    detailsId = detailsId,
                                                    detailsInfo = raceDetails,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                election
            } else {
                // An empty or null list means there is no election to show. The value is posted
                // and no fetch is started.
                loadStatus.postValue(LoadingStatus.FailNoElection)
                null
            }
        }.distinctUntilChanged()

    val electionTitle: LiveData<String?> =
        selectedElection.map { it?.name }.distinctUntilChanged()

    /**
     * Computed once, on first read, from the selection at that moment. A later change of selection
     * doesn't change electionId.
     */
    private val electionIdLazy: Lazy<String> = lazy { selectedElection.value?.databaseId.toString() }
    val electionId: String get() = electionIdLazy.value

    /**
     * Hidden when no election is selected, or when displayData or hubFormat is missing.
     */
    val isCountdownVisible: LiveData<Boolean> = selectedElection.map { election ->
        election != null && displayData?.hubFormat?.disableCountdown == false
    }
    val daysRemaining = selectedElection.map { election ->
        if (election == null) {
            return@map 0
        }
        val nowDate = LocalDate.now()
        val todayDate = nowDate.atStartOfDay()
        val startOfElectionDate = election.electionDay.atStartOfDay()
        // Both ends are midnight in the system zone, and the absolute value is taken. So an
        // election 5 days ahead gives 5, and one 3 days past gives 3.
        return@map ChronoUnit.DAYS.between(toZonedDateTime(todayDate), toZonedDateTime(startOfElectionDate))
            .toInt().absoluteValue
    }

    /**
     * Visible only with at least one date and disableImportDates explicitly false.
     */
    val isImportantDatesVisible: LiveData<Boolean> = _importantDates.map { dates ->
        !dates.isNullOrEmpty() && displayData?.hubFormat?.disableImportDates == false
    }
    val pollingHoursOfOperation: LiveData<List<Hours>?> = selectedPollingLocation.map { it?.hours }
    val pollingName: LiveData<String?> = selectedPollingLocation.map { it?.name }
    /**
     * distinctUntilChanged keeps the address view from rebinding when the same place is emitted
     * again.
     */
    val pollingAddress: LiveData<String?> = selectedPollingLocation.map(PollingAddressLambda).distinctUntilChanged()
    val isPollingLocationVisible: LiveData<Boolean> =
        selectedPollingLocation.map { location ->
            location != null && displayData?.hubFormat?.disablePollingLocation == false
        }.distinctUntilChanged()
    /**
     * Emits a lat/lon pair only when the place has both coordinates. Otherwise it emits null.
     */
    val pollingLocation =
        selectedPollingLocation.map c@{
            it ?: return@c null
            val lat = it.lat ?: return@c null
            val lon = it.lon ?: return@c null
            requiresRefresh = true
            return@c Pair(lat, lon)
        }.distinctUntilChanged()

    /**
     * Evaluated once, on first read. A missing displayData or hubFormat hides the ballot.
     */
    val isViewYourBallotVisible: Boolean by lazy {
        displayData?.hubFormat?.disableViewYourBallot == false
    }

    /**
     * Emits null while loading. Once loading is done, it builds the event map from the current
     * values of the other LiveData, and any value not set yet is reported as ANALYTICS_ERROR.
     */
    val analyticsMap: LiveData<Map<String, String>?> = isDoneLoading.map { isDone ->
        isDone.takeIf { it }?.let {
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
            val electionName = electionTitle.value ?: ANALYTICS_ERROR
            // Formed as the election name, " : ", and the databaseId. It falls back to
            // ANALYTICS_ERROR only when there is no title.
            val electionZone = electionTitle.value?.let { "$it : ${selectedElection.value?.databaseId}" }
                ?: ANALYTICS_ERROR
            val electionDate = selectedElection.value?.electionDay?.let {
                dateFormatter.format(it)
            } ?: ANALYTICS_ERROR
            val daysUntilElection = daysRemaining.value?.toString() ?: ANALYTICS_ERROR
            mapOf(
                "event" to "contentViewed, electionViewed",
                "electionZone" to electionZone,
                "electionName" to electionName,
                "electionDate" to electionDate,
                "daysUntilElection" to daysUntilElection
            )
        }
    }

    /**
     * Koin builds it with voterLocation as its parameter. It is declared above init because init
     * collects its viewState.
     */
    internal val politicsHubSpectrumRegionViewModel by KoinJavaComponent.inject<PoliticsHubSpectrumRegionViewModel>(
        PoliticsHubSpectrumRegionViewModel::class.java, parameters = {
            parametersOf(voterLocation)
        }
    )
    private val _hasLocalPollingLocationAlpData: LiveData<Boolean> = politicsHubSpectrumRegionViewModel.viewState.asLiveData()
        .map(HasLocalPollingLocationAlpDataFilter)
    private val _localPollingLocationDestination: LiveData<String?> = politicsHubSpectrumRegionViewModel.viewState.asLiveData()
        .map(LocalPollingLocationDestinationMapper)
    val hasLocalPollingLocationAlpData: LiveData<Boolean> get() = _hasLocalPollingLocationAlpData
    val localPollingLocationDestination: LiveData<String?> get() = _localPollingLocationDestination

    /**
     * Runs after every property initializer above it, so the LiveData maps and flows already exist
     * when init posts to them.
     */
    init {
        locationCityState = MutableLiveData(voterLocation?.cityState)
        nonNullLocationCityState = locationCityState.map { it ?: "" }
        homeAddress = MutableLiveData(voterLocation?.searchedLocation)

        // A null iconCards list gives no cards.
        voterResources = buildCards(displayData?.iconCards)

        // No fetch is started in this case, so the status stays FailNoLocation.
        if (voterLocation == null) {
            loadStatus.postValue(LoadingStatus.FailNoLocation)
        }

        // Copies the region's local polling page destination into the polling places state each
        // time the region state emits.
        viewModelScope.launch {
            politicsHubSpectrumRegionViewModel.viewState.collect { region ->
                _pollingPlacesViewState.update { it.copy(localPollingLocationDestination = LocalPollingLocationDestinationMapper(region)) }
            }
        }

        voterLocation?.let {
            viewModelScope.launch {
                try {
                    // The rooted check throws outside the inner try, so it reaches the outer catch
                    // and is recorded in exceptions, not reported as FailNoElection.
                    if (debugForceIsRooted || isRooted) {
                        Timber.e(Exception("Unable to make network call: Device is rooted"))
                        throw SpectrumNewsException.RootedDeviceException
                    }
                    // A pair whose first value is passed as latitude and whose second as
                    // longitude, here and in the measure and race queries.
                    val civicEngineLocationQuery = it.coordinates
                    try {
                        /** Updating electoral data requires a valid home address/location */
                        loadStatus.postValue(LoadingStatus.Loading)
                        // The query asks for elections from today minus this many days. For
                        // example, 3 includes elections up to three days past, to match the window
                        // in selectedElection.
                        val daysActiveAfterElection =
                            displayData?.hubFormat?.daysActiveAfterElection ?: 0
                        /** Will not re-fetch elections list for duration of class lifetime */
                        elections.setValue(
                            civicEngineGraphqlRepository.getElections(
                                civicEngineLocationQuery.first,
                                civicEngineLocationQuery.second,
                                LocalDate.now().minusDays(daysActiveAfterElection.toLong()),
                            ).first()
                        )
                    } catch (e: Exception) {
                        // Logged and reported as FailNoElection. A failed elections fetch is not
                        // added to exceptions, and elections is left unset.
                        Timber.d("Failed to retrieve civic engine elections for coordinates $civicEngineLocationQuery : $e")
                        // Any failure in the query, including an empty flow that makes first
                        // throw, ends here.
                        loadStatus.postValue(LoadingStatus.FailNoElection)
                    }
                } catch (e: Exception) {
                    // Only failures from outside the inner try get here.
                    exceptions += setOf(e)
                }
            }
        }
    }

    /**
     * Measures are fetched and awaited first, then races, so the two run one after the other
     * inside a single coroutine.
     */
    private fun fetchRacesAndMeasures(electionDate: LocalDate, coordinates: Pair<Double, Double>) {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                // Runs on the IO dispatcher as a child of this coroutine, and await suspends until
                // the flow finishes collecting.
                fetchMeasuresAsync(
                    this,
                    coordinates,
                    electionDate
                ).await()
                fetchRacesAsync(
                    this,
                    coordinates,
                    electionDate
                ).await()
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    /**
     * Returns the launched Job. When the repository returns null, the state is left unchanged.
     */
    private fun fetchCivicEngineMessages(): Job {
        return viewModelScope.launch {
            civicEngineMessageRepository.getVoterGuideMessages()?.let { messages ->
                _planYourBallotComponentViewState.let { flow ->
                    do {
                        // Retries the copy until compareAndSet wins, so a concurrent update to
                        // another field between read and write isn't lost.
                        val prevVal = flow.value
                        // Only the no-info message is replaced. Nothing changes if the repository returns
                        // null messages.
                        val newVal = prevVal.copy(planYourBallotNoInfoMessage = messages.pybNoInfo)
                    } while (!flow.compareAndSet(prevVal, newVal))
                }
            }
        }
    }

    /**
     * Upstream errors are logged by catch and not rethrown, so they end the collection quietly
     * instead of reaching exceptions in fetchRacesAndMeasures. Every emission replaces the
     * measures in the ballot.
     */
    private fun fetchMeasuresAsync(
        scope: CoroutineScope,
        coordinates: Pair<Double, Double>,
        electionDate: LocalDate,
    ): Deferred<Unit> {
        return scope.async(Dispatchers.IO) {
            civicEngineGraphqlRepository.getMeasures(
                coordinates.first,
                coordinates.second,
                electionDate,
            ).catch { e -> Timber.e(e) }.collect { measures ->
                _planYourBallotComponentViewState.update { state -> state.copy(ballot = state.ballot.copy(measures = measures)) }
            }
        }
    }

    /**
     * Works like fetchMeasuresAsync. Each emission also sets hasRaces, which is false for an empty
     * list.
     */
    private fun fetchRacesAsync(
        scope: CoroutineScope,
        coordinates: Pair<Double, Double>,
        electionDate: LocalDate,
    ): Deferred<Unit> {
        return scope.async(Dispatchers.IO) {
            civicEngineGraphqlRepository.getRaces(
                coordinates.first,
                coordinates.second,
                electionDate
            ).catch { e -> Timber.e(e) }.collect { races ->
                _planYourBallotComponentViewState.update { state -> state.copy(ballot = state.ballot.copy(races = races, hasRaces = races.isNotEmpty())) }
            }
        }
    }

    /**
     * One card view model per icon card, in the same order.
     */
    private fun buildCards(cards: List<PoliticsHubIconCard>?): List<PoliticsHubCardLayoutViewModel> =
        cards?.map { PoliticsHubCardLayoutViewModel(it) } ?: emptyList()

    /**
     * Every optional deadline the election has is added, and election day is always added. The
     * result is sorted by date, with the order number breaking ties. For example, an in-person
     * registration deadline (3) and a drop-off deadline (7) on the same date list registration
     * first.
     */
    internal fun buildImportantDates(election: Election): List<PoliticsHubDateLayoutViewModel> {
        return mutableListOf<PoliticsHubDateLayoutViewModel>().apply {
            election.deadlineVoterRegistrationInPerson?.let { inPersonDate ->
                val titleRes: Int = R.string.deadline_voter_registration_person
                val subtitleRes: Int? = R.string.deadline_drop_off
                add(
                    PoliticsHubDateLayoutViewModel(
                        inPersonDate,
                        titleRes,
                        subtitleRes,
                        3
                    )
                )
            }

            // The comparison is exact and case-sensitive. Any other value, including null, takes
            // the received subtitle with order 1.
            when (election.deadlineVoterRegistrationType == "postmarked") {
                true -> election.deadlineVoterRegistrationMailIn?.let { mailInDate ->
                    val titleRes = R.string.deadline_voter_registeration_mail
                    val subtitleRes = R.string.deadline_postmarked
                    add(
                        PoliticsHubDateLayoutViewModel(
                            mailInDate,
                            titleRes,
                            subtitleRes,
                            2
                        )
                    )
                }

                else -> election.deadlineVoterRegistrationMailIn?.let { mailInDate ->
                    val titleRes = R.string.deadline_voter_registeration_mail
                    val subtitleRes = R.string.deadline_received
                    add(
                        PoliticsHubDateLayoutViewModel(
                            mailInDate,
                            titleRes,
                            subtitleRes,
                            1
                        )
                    )
                }
            }

            // In-person voting deadline, shown with the drop-off subtitle and order 7.
            election.deadlineDropOff?.let { dropOffDate ->
                val titleRes = R.string.deadline_voting_person
                val subtitleRes = R.string.deadline_drop_off
                add(
                    PoliticsHubDateLayoutViewModel(
                        dropOffDate,
                        titleRes,
                        subtitleRes,
                        7
                    )
                )
            }

            val deadlineMailInReceive = election.deadlineMailInReceive
            val deadlineMailInPostmark = election.deadlineMailInPostmark
            // Both mail-in deadlines present: equal dates give one combined entry, and different
            // dates give two entries.
            if (deadlineMailInPostmark != null && deadlineMailInReceive != null) {
                // Same date, so one entry with the postmarked-and-received subtitle and order 5.
                if (deadlineMailInReceive == deadlineMailInPostmark) {
                    val titleRes = R.string.deadline_voting_mail
                    val subtitleRes = R.string.deadline_postmarked_and_received
                    add(
                        PoliticsHubDateLayoutViewModel(
                            deadlineMailInPostmark,
                            titleRes,
                            subtitleRes,
                            5
                        )
                    )
                } else {
                    // Postmarked gets order 6 and received gets order 4, so if the two ever share
                    // a date, received comes first.
                    val titleRes = R.string.deadline_voting_mail
                    val subtitleRes = R.string.deadline_postmarked
                    add(
                        PoliticsHubDateLayoutViewModel(
                            deadlineMailInPostmark,
                            titleRes,
                            subtitleRes,
                            6
                        )
                    )
                    add(
                        PoliticsHubDateLayoutViewModel(
                            deadlineMailInReceive,
                            R.string.deadline_voting_mail,
                            R.string.deadline_received,
                            4
                        )
                    )
                }
            } else if (deadlineMailInPostmark != null) {
                val titleRes = R.string.deadline_voting_mail
                val subtitleRes = R.string.deadline_postmarked
                add(
                    PoliticsHubDateLayoutViewModel(
                        deadlineMailInPostmark,
                        titleRes,
                        subtitleRes,
                        6
                    )
                )
            } else if (deadlineMailInReceive != null) {
                val titleRes = R.string.deadline_voting_mail
                val subtitleRes = R.string.deadline_received
                add(
                    PoliticsHubDateLayoutViewModel(
                        deadlineMailInReceive,
                        titleRes,
                        subtitleRes,
                        4
                    )
                )
            }

            // Election day has no subtitle and the highest order, 8, so it follows any deadline on
            // the same date.
            val titleRes = R.string.deadline_election_day
            add(
                PoliticsHubDateLayoutViewModel(
                    toZonedDateTime(election.electionDay.atStartOfDay()),
                    titleRes,
                    null,
                    8
                )
            )
        }.sortedWith(
            compareBy<PoliticsHubDateLayoutViewModel>({ it.date }, { it.order })
        )
    }

    /**
     * Uses the device's default zone, so the dates and day counts here follow the device's time
     * zone.
     */
    private fun toZonedDateTime(dateTime: LocalDateTime): ZonedDateTime =
        dateTime.atZone(ZoneId.systemDefault())

    /**
     * The polling place the card shows, as a voting location: before [electionDay] the first
     * early-voting place, from that day on the first election-day place.
     */
    internal fun PollingPlaces.toVotingLocation(electionDay: LocalDate): VotingLocation? =
        (if (LocalDate.now() < electionDay) results.earlyVoting else results.electionDay)?.firstOrNull()?.let {
            // The id falls back to an empty string, votingDays is left empty, and coordinates are
            // set only when both lat and lon are present.
            VotingLocation(
                id = it.id.orEmpty(),
                name = it.name,
                precinct = it.precinct,
                address = Address(it.addressLine1, it.addressLine2, it.city, it.country, it.id.orEmpty(), it.state, it.zip),
                votingDays = emptyList(),
                coordinates = if (it.lat != null && it.lon != null) Pair(it.lat, it.lon) else null
            )
        }

    /**
     * Replaces any earlier handler.
     */
    fun setAdapterHandler(handler: PoliticsHubAdapterHandler) {
        this.handler = handler
    }

    /**
     * Tells the handler that this card needs a refresh once the polling map has loaded. Nothing
     * happens when no handler is set.
     */
    fun onPollingLocationMapLoaded() {
        viewModelScope.launch {
            handler?.informPoliticsHubNeedsRefresh(this@PoliticsHubElectionLayoutViewModel)
        }
    }

    companion object {
        /**
         * Put in the analytics map in place of any value that is not available.
         */
        private const val ANALYTICS_ERROR = "no election data"
    }
}
