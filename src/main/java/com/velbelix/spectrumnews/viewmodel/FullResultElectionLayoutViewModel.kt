/*
 * Shows every race of an election as one flat list of race and candidate layouts, refreshes it on
 * a countdown, and filters it by a text search. Races are either passed in or loaded from the
 * repository, turned into race view models, and flattened so each race is followed by its
 * candidate rows. The full list is kept in allLayouts, and the search narrows the visible layouts
 * from that copy. Each load starts a countdown whose ticks drive a progress value and per-race
 * countdown labels, and whose finish loads the races again.
 */
package com.velbelix.spectrumnews.viewmodel

import android.os.CountDownTimer

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.DataSource
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.ElectionRace
import com.velbelix.spectrumnews.data.SpectrumNewsException

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Passes displayData to the parent but no races, because this class builds its own race layouts in
 * init.
 */
class FullResultElectionLayoutViewModel(
    private val displayData: ElectionDisplayData? = null,
    private val electionRaces: List<ElectionRace>? = null,
    headerText: String? = null,
    private val regionId: String? = null
) : SectionElectionResultLayoutViewModel(displayData, null), LifecycleEventObserver {

    companion object {
        private const val REFRESH_DATA_COUNT_DOWN_INTERVAL = 1000L
        private const val DEFAULT_REFRESH_DATA_INTERVAL_SECONDS = 30L
    }

    override val type = HomePageLayoutType.FULL_RESULT_ELECTION
    /**
     * The header comes from displayData when present, so the headerText argument is only a
     * fallback.
     */
    override var headerText: LiveData<String> =
        MutableLiveData<String>(displayData?.headerText ?: headerText)
    private val dataSource = displayData?.dataSource
    private val ravenId = determineRavenId()

    private val _refreshDataIntervalSeconds = MutableLiveData(DEFAULT_REFRESH_DATA_INTERVAL_SECONDS)
    /**
     * Reads the current LiveData value, or 0 if unset, while writes use postValue. A read right
     * after a write can therefore still return the old interval.
     */
    var refreshDataIntervalSeconds: Long
        get() = _refreshDataIntervalSeconds.value ?: 0L
        set(value) {
            _refreshDataIntervalSeconds.postValue(value)
        }

    /**
     * The progress bar maximum follows the refresh interval, so both use the same seconds scale.
     */
    val maxProgress: LiveData<Int> = _refreshDataIntervalSeconds.map { it.toInt() }
    private val _currentProgress = MutableLiveData(0)
    val currentProgress = _currentProgress as LiveData<Int>

    private val _searchState = MutableLiveData<SearchState>(SearchState.NotStarted)
    val searchState = _searchState as LiveData<SearchState>
    private val _searchQueryText = MutableLiveData("")
    val searchQueryText = _searchQueryText as LiveData<String>
    @PluralsRes
    val searchResultText = R.plurals.search_results
    @StringRes
    val searchNoResultText = R.string.search_results_error

    /**
     * The unfiltered flat list that the search works from and that clearSearch restores.
     */
    private var allLayouts = listOf<HomePageLayoutViewModel>()

    private var refreshDataTimer: CountDownTimer? = null

    fun checkAlreadySearched(query: String): Boolean {
        return query == _searchQueryText.value
    }
    fun getElectionZoneForAnalytics(): String {
        return "${headerText.value}:$ravenId"
    }

    /**
     * Races given to the constructor are shown directly, and no network call is made for them.
     */
    override fun init() {
        electionRaces?.let {
            postRaceLayouts(it)
        } ?: run {
            fetchElectionRaces()
        }
    }

    private fun postRaceLayouts(electionRaces: List<ElectionRace>) {
        val raceLayouts = electionRaces.map {
            SingleRaceElectionLayoutViewModel.createAndInit(
                electionRace = it,
                candidatesFiltered = true,
                electionBannerFontsAsDefaultFonts = true,
                isLiveIndicatorEnabled = displayData?.liveIndicator == true
            )
        }
        // Flattening keeps each race's candidate rows directly after that race in one adapter
        // list.
        layouts = flattenRaceLayouts(raceLayouts)
        layouts?.let {
            allLayouts = it
        }

        // When a search is active, it runs again on the new data so the filter survives a refresh.
        // Otherwise the adapter is told to show the full list.
        if (searchState.value?.isSearching == true) {
            _searchQueryText.value?.let { search(it) }
        } else {
            informAdapterItemHasChanged()
        }

        // startTimer does nothing if a countdown already exists. A new countdown therefore starts
        // only after stopTimer has cleared the old one.
        startTimer()
    }

    private fun determineRavenId(): String {
        // Location-based sources use the regionId argument, or an empty string if it is null.
        // Other sources use the id from displayData.
        return if (displayData?.dataSource == DataSource.RAVEN_LOCATION_BASED) {
            regionId.orEmpty()
        } else {
            displayData?.ravenId ?: ""
        }
    }

    override fun fetchElectionRaces() {
        viewModelScope.launch {
            try {
                // The rooted-device check runs before any request, and its exception goes into
                // exceptions instead of the error state.
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
            } catch (e: Exception) {
                exceptions += setOf(e)
                return@launch
            }

            // A repository failure sets the error state and ends the launch without posting
            // layouts.
            val electionRaces = try {
                ravenRepository.getElectionRaces(ravenId)
            } catch (e: Exception) {
                try {
                    setErrorState()
                } catch (e: Exception) {
                    exceptions += setOf(e)
                }
                return@launch
            }

            try {
                // An empty race list counts as an error. Only a non-empty result clears the error
                // and rebuilds the layouts.
                if (electionRaces.isNotEmpty()) {
                    clearErrorState()
                    postRaceLayouts(electionRaces)
                } else {
                    setErrorState()
                }
            } catch (e: Exception) {
                try {
                    setErrorState()
                } catch (e: Exception) {
                    exceptions += setOf(e)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only a pause stops the countdown, and no event restarts it here.
            Lifecycle.Event.ON_PAUSE -> {
                stopTimer()
            }
            else -> { }
        }
    }

    fun clearSearch() {
        _searchState.postValue(SearchState.NotStarted)
        // Restores the full list saved in allLayouts without fetching again.
        layouts = allLayouts
        informAdapterItemHasChanged()
    }

    /**
     * Example: if allLayouts is [raceA, candA1, raceB, candB1] and only candB1's name contains the
     * query, the state becomes Results(1) and the layouts become [raceB, candB1].
     */
    fun search(query: String) {
        viewModelScope.launch {
            _searchQueryText.postValue(query)
            _searchState.postValue(SearchState.Searching)
            // Keep races whose title or any candidate name contains the query
            val raceLayouts = allLayouts
                .mapNotNull { it as? SingleRaceElectionLayoutViewModel }
                .filter { raceLayout ->
                    val raceTitleMatchesQuery = raceLayout.headerText.value?.contains(query, ignoreCase = true) == true
                    val candidateNames = raceLayout.layouts
                        ?.mapNotNull { it as? CandidateElectionLayoutViewModel }
                        ?.map { it.displayName }
                    // A race is kept when its title or any candidate's display name contains the
                    // query, ignoring case. Candidate rows are never matched on their own.
                    raceTitleMatchesQuery ||
                            (candidateNames?.any { it.value?.contains(query, ignoreCase = true) == true } == true)
                }
            when {
                raceLayouts.isEmpty() -> _searchState.postValue(SearchState.NoResults)
                else -> _searchState.postValue(SearchState.Results(raceLayouts.size))
            }
            layouts = flattenRaceLayouts(raceLayouts)
            _areLayoutsLoaded = true
            handler?.informAdapterItemHasChanged(this@FullResultElectionLayoutViewModel)
        }
    }

    /**
     * Each race is followed by its own layouts, in order. A race with null layouts adds only
     * itself.
     */
    private fun flattenRaceLayouts(raceLayouts: List<SingleRaceElectionLayoutViewModel>): List<HomePageLayoutViewModel> =
        raceLayouts.flatMap { raceLayout ->
            mutableListOf<HomePageLayoutViewModel>(raceLayout).apply {
                raceLayout.layouts?.let { addAll(it) }
            }
        }

    private fun startTimer() {
        if (refreshDataTimer != null) {
            return
        }
        // The countdown lasts the refresh interval in milliseconds and ticks once per second.
        refreshDataTimer = object : CountDownTimer(
            refreshDataIntervalSeconds * 1000L,
            REFRESH_DATA_COUNT_DOWN_INTERVAL
        ) {
            // fetchElectionRaces launches a coroutine, so stopTimer clears the field before the
            // new data arrives. This lets the postRaceLayouts call after a successful fetch start
            // a fresh countdown.
            override fun onFinish() {
                fetchElectionRaces()
                stopTimer()
            }

            // Example: with a 30-second interval, millisUntilFinished of 27400 gives 27 whole
            // seconds left, so the progress becomes 30 - 27 = 3.
            override fun onTick(millisUntilFinished: Long) {
                (millisUntilFinished / 1000).toInt().let { intervalSeconds ->
                    updateRacesCountdownInterval(intervalSeconds)
                    _currentProgress.value = refreshDataIntervalSeconds.toInt() - intervalSeconds
                }
            }
        }.start()
    }

    private fun stopTimer() {
        refreshDataTimer?.cancel()
        refreshDataTimer = null
    }

    /**
     * Only race rows receive the remaining seconds, and candidate rows are skipped.
     */
    private fun updateRacesCountdownInterval(interval: Int) {
        layouts?.mapNotNull { it as? SingleRaceElectionLayoutViewModel }
            ?.forEach { singleRaceLayout ->
                singleRaceLayout.updateRefreshCountDown(interval)
            }
    }

    /**
     * Marks the layouts as loaded before notifying the handler, so the adapter reads the loaded
     * state when it rebinds.
     */
    private fun informAdapterItemHasChanged() {
        viewModelScope.launch {
            _areLayoutsLoaded = true
            handler?.informAdapterItemHasChanged(this@FullResultElectionLayoutViewModel)
        }
    }

    /**
     * Equality ignores the race data and search state, and compares only the type, current header
     * text, data source and ravenId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FullResultElectionLayoutViewModel

        if (type != other.type) return false
        if (headerText.value != other.headerText.value) return false
        if (dataSource != other.dataSource) return false
        if (ravenId != other.ravenId) return false

        return true
    }

    /**
     * Hashes the same four values that equals compares, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (headerText.value?.hashCode() ?: 0)
        result = 31 * result + ravenId.hashCode()
        result = 31 * result + (dataSource?.hashCode() ?: 0)
        return result
    }

    sealed class SearchState {
        data object NotStarted: SearchState()
        data object Searching: SearchState()
        data object NoResults: SearchState()
        data class Results(val count: Int): SearchState()

        /**
         * True for Searching, NoResults and Results, so a search that is still running also counts
         * as active.
         */
        val isSearching: Boolean
            get() = this != NotStarted

        val isResultsState: Boolean
            get() = this is Results

        val isNoResultsState: Boolean
            get() = this is NoResults

        /**
         * Any state other than Results reports zero.
         */
        val resultsCount: Int
            get() = (this as? Results)?.count ?: 0
    }
}
