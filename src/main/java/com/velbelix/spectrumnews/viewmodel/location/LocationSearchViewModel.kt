/*
 * Turns location search queries into LiveData state for a search screen. search() hands the query
 * to the repository, and its results come back wrapped as LocationViewModel rows that call
 * handleLocationSelected when clicked. Several MediatorLiveData flags recompute whenever any of
 * their sources changes, and together they decide whether to show recent weather locations, an
 * empty-search message or recent results. The recent and recent weather lists are pushed in from
 * outside through the update methods. Failures in search are added to the inherited exceptions
 * rather than thrown.
 */
package com.velbelix.spectrumnews.viewmodel.location

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.MapBoxRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.R
import com.velbelix.spectrumnews.viewmodel.debugForceIsRooted
import com.velbelix.spectrumnews.viewmodel.plusAssign
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import kotlinx.coroutines.launch

import timber.log.Timber

class LocationSearchViewModel(private val mapBoxRepository: MapBoxRepository) : ExceptionHandlingViewModel() {

    /**
     * Set by the owner before rows are clicked; while it is null, selecting a row does nothing.
     */
    var handleLocationSelected: ((Location) -> Unit)? = null

    private val _recentLocations = MutableLiveData<List<LocationViewModel>>()
    private val _recentWeatherLocations = MutableLiveData<List<Location>>()

    @StringRes
    val errorDescription = R.string.location_search_results_error

    private val _searchQueryText = MutableLiveData("")
    val searchQueryText: LiveData<String> = _searchQueryText

    private val _noResults = MutableLiveData(false)
    val showNoResults: LiveData<Boolean> = _noResults

    val recentLocations: LiveData<List<LocationViewModel>> = _recentLocations

    val recentWeatherLocation: LiveData<List<Location>> = _recentWeatherLocations

    /**
     * Each emission from the repository is re-wrapped into row view models. An empty list also
     * posts true to the no-results flag, which only search() and clearSearch() reset to false.
     */
    val searchResults = mapBoxRepository.searchResults.map { results ->
        results.map { LocationViewModel(it, ::onLocationSelected) }.also {
            if (it.isEmpty()) _noResults.postValue(true)
        }
    }

    /**
     * True only when there is at least one recent weather location and the current search results
     * are null or empty. For example, two recents and zero results give true, while two recents
     * and three results give false.
     */
    val showRecentWeatherLocations: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(recentWeatherLocation) { value ->
                updateShowRecentWeatherLocations(this, value, searchResults.value)
            }

            addSource(searchResults) { value ->
                updateShowRecentWeatherLocations(this, recentWeatherLocation.value, value)
            }
        }

    /**
     * True when both the recent weather list and the search results are null or empty. For the
     * same inputs it is therefore never true at the same time as showRecentWeatherLocations.
     */
    val showEmptySearchMessage: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(recentWeatherLocation) { value ->
            updateShowEmptySearchMessage(this, value, searchResults.value)
        }

        addSource(searchResults) { value ->
            updateShowEmptySearchMessage(this, recentWeatherLocation.value, value)
        }
    }

    private val _userIsSearching = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> = _userIsSearching

    private val _hasRecentResults = MutableLiveData(false)
    /**
     * Recomputed when any of the three flags changes, reading the other two from their current
     * values.
     */
    val shouldShowRecentResults: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(_noResults) { value ->
            updateShouldShowRecentResults(
                this,
                value,
                _userIsSearching.value,
                _hasRecentResults.value
            )
        }

        addSource(_userIsSearching) { value ->
            updateShouldShowRecentResults(this, _noResults.value, value, _hasRecentResults.value)
        }

        addSource(_hasRecentResults) { value ->
            updateShouldShowRecentResults(
                this,
                _noResults.value,
                _userIsSearching.value,
                value
            )
        }
    }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model. The results arrive through
     * searchResults, not as a return value.
     */
    fun search(query: String) {
        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                // The no-results flag is reset before the repository call so that an earlier
                // query's "no results" does not carry over.
                _searchQueryText.postValue(query)
                _userIsSearching.postValue(true)
                _noResults.postValue(false)
                mapBoxRepository.searchLocations(query)
            } catch (e: Exception) {
                // Wraps each failure in a single-element set and adds it to the inherited
                // exceptions collection.
                exceptions += setOf(e)
            }
        }
    }

    /**
     * The page name depends on whether the modal is shown in onboarding or in settings; the
     * location is formatted by formatLocation.
     */
    fun buildTrackActionAnalytics(isOnboarding: Boolean, loc: Location) = hashMapOf(
        "actionPageName" to if (isOnboarding) "Onboarding Location Search Modal" else "Settings Location Search Modal",
        "selectedLocation" to formatLocation(loc)
    )

    fun buildOnboardingTrackState() = TrackStateRequirements(
        AnalyticsConstants.AnalyticsAppSection.ONBOARDING,
        "onboarding_location_search_modal",
        "preferences",
        null,
        flow = "onboarding"
    )

    /**
     * regionTag is null when no region config or publisher is given.
     */
    fun buildSettingsTrackState(regionConfig: SpectrumRegion?) = TrackStateRequirements(
        AnalyticsConstants.AnalyticsAppSection.SETTINGS,
        "settings_location_search_modal",
        "preferences",
        regionTag = regionConfig?.publisher?.name
    )

    /**
     * A null state abbreviation is dropped, so "Austin " with "TX" gives "Austin, TX" and with no
     * abbreviation just "Austin", since joinToString's default separator is ", ".
     */
    private fun formatLocation(location: Location) = listOfNotNull(
        location.name.trim(),
        location.stateAbbreviation
    ).joinToString()

    /**
     * Rows get the same selection callback as search results, and the has-recent flag feeds
     * shouldShowRecentResults.
     */
    fun updateRecentLocations(locations: List<Location>) {
        _recentLocations.postValue(locations.map { LocationViewModel(it, ::onLocationSelected) })
        _hasRecentResults.postValue(locations.isNotEmpty())
    }

    fun updateRecentWeatherLocations(locations: List<Location>) {
        _recentWeatherLocations.postValue(locations)
    }

    /**
     * Resets both flags so shouldShowRecentResults can show recent results again, then asks the
     * repository to drop its results.
     */
    fun clearSearch() {
        _userIsSearching.postValue(false)
        _noResults.postValue(false)
        mapBoxRepository.clearSearch()
    }

    private fun onLocationSelected(location: Location) {
        handleLocationSelected?.invoke(location)
    }

    /**
     * The helpers take the mediator as a parameter so that every source of a flag shares one
     * computation. They use postValue, so the flags update asynchronously on the main thread.
     */
    companion object {
        private fun updateShowRecentWeatherLocations(
            mediatorLiveData: MediatorLiveData<Boolean>,
            recentWeatherLocations: List<Location>?,
            searchResults: List<LocationViewModel>?
        ) {
            mediatorLiveData.postValue(
                recentWeatherLocations?.isNotEmpty() == true && (searchResults.isNullOrEmpty() || searchResults == null)
            )
        }

        private fun updateShowEmptySearchMessage(
            mediatorLiveData: MediatorLiveData<Boolean>,
            recentWeatherLocations: List<Location>?,
            searchResults: List<LocationViewModel>?
        ) {
            mediatorLiveData.postValue(
                (recentWeatherLocations?.isNullOrEmpty() == true || recentWeatherLocations == null) && (searchResults?.isNullOrEmpty() == true || searchResults == null)
            )
        }

        /**
         * Recent results are hidden while a search is active and found nothing; otherwise they
         * show whenever recent results exist. For example, searching with no results and recents
         * present gives false, while not searching with recents present gives true.
         */
        private fun updateShouldShowRecentResults(
            mediatorLiveData: MediatorLiveData<Boolean>,
            showNoResults: Boolean?,
            isSearching: Boolean?,
            hasRecentResults: Boolean?
        ) {
            val noInput = (showNoResults == true && isSearching == true)
            mediatorLiveData.postValue(noInput.not() && hasRecentResults == true)
        }
    }
}
