/*
 * Backs a location search screen: queries go to the repository, whose result list is wrapped into
 * clickable item models, and several derived boolean streams decide which panels the screen shows.
 * The search state lives in private mutable flags that search and clearSearch reset.
 * MediatorLiveData instances recompute visibility whenever any of their sources change. Recent and
 * recent-weather lists are pushed in from outside through the update methods. Every item click is
 * routed through onLocationSelected to the handleLocationSelected callback, and the remaining
 * methods build analytics payloads for the settings and onboarding flows.
 */
package com.velbelix.spectrumnews.viewmodel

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
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationSearchViewModel(
    private val mapBoxRepository: MapBoxRepository
) : ExceptionHandlingViewModel() {

    private val _recentLocations = MutableLiveData<List<LocationViewModel>>()
    private val _recentWeatherLocations = MutableLiveData<List<Location>>()
    val errorDescription = R.string.location_search_results_error

    private val _searchQueryText = MutableLiveData("")
    val searchQueryText: LiveData<String> = _searchQueryText

    private val _noResults = MutableLiveData(false)
    val showNoResults: LiveData<Boolean> = _noResults

    val recentLocations: LiveData<List<LocationViewModel>> = _recentLocations
    val recentWeatherLocation: LiveData<List<Location>> = _recentWeatherLocations

    /**
     * Posts true to the no-results flag when a result list is empty but never posts false; search
     * and clearSearch reset it. The mapping runs only while this LiveData has an active observer.
     */
    val searchResults: LiveData<List<LocationViewModel>> = mapBoxRepository.getSearchResults().map { features ->
        val results = features.map { feature -> LocationViewModel(feature) { onLocationSelected(it) } }

        if (results.isEmpty()) {
            _noResults.postValue(true)
        }

        results
    }

    /**
     * Must be assigned by the owner before item clicks have any effect; until then, selections are
     * dropped.
     */
    var handleLocationSelected: ((location: Location) -> Unit)? = null

    val showRecentWeatherLocations: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update(recentWeatherLocations: List<Location>?, searchResults: List<LocationViewModel>?) {
            // For example, one recent weather location with empty or not-yet-loaded results gives
            // true, but any search result hides the list.
            val shouldShow = recentWeatherLocations?.isNotEmpty() == true && (searchResults?.isEmpty() == true || searchResults == null)
            postValue(shouldShow)
        }

        addSource(recentWeatherLocation) { update(it, searchResults.value) }
        addSource(searchResults) { update(recentWeatherLocation.value, it) }
    }

    val showEmptySearchMessage: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update(recentWeatherLocations: List<Location>?, searchResults: List<LocationViewModel>?) {
            // True only when both lists are null or empty, so it is never true at the same time as
            // showRecentWeatherLocations.
            val shouldShow = (recentWeatherLocations?.isEmpty() == true || recentWeatherLocations == null) &&
                    (searchResults?.isEmpty() == true || searchResults == null)
            postValue(shouldShow)
        }

        addSource(recentWeatherLocation) { update(it, searchResults.value) }
        addSource(searchResults) { update(recentWeatherLocation.value, it) }
    }

    private val _userIsSearching = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> = _userIsSearching

    private val _hasRecentResults = MutableLiveData(false)

    val shouldShowRecentResults: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update(noResults: Boolean?, userIsSearching: Boolean?, hasRecentResults: Boolean?) {
            // An active search with no matches hides recent results even if some exist. For
            // example, searching=true, noResults=true, hasRecent=true gives false. In every other
            // case, the value simply follows hasRecentResults.
            val shouldShow = if (userIsSearching == true && noResults == true) {
                false
            } else {
                hasRecentResults == true
            }

            postValue(shouldShow)
        }

        addSource(_noResults) { update(it, _userIsSearching.value, _hasRecentResults.value) }
        addSource(_userIsSearching) { update(_noResults.value, it, _hasRecentResults.value) }
        addSource(_hasRecentResults) { update(_noResults.value, _userIsSearching.value, it) }
    }

    fun search(query: String) {
        val newQuery = query

        viewModelScope.launch {
            // Any failure, including a rooted device, is reported through exceptions
            try {
                // This check runs before any state is posted, so a rooted device leaves the query
                // text and flags unchanged.
                if (debugForceIsRooted || isRooted) {
                    val rootedDeviceException = SpectrumNewsException.RootedDeviceException
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw rootedDeviceException
                }

                // The stale no-results flag is cleared before the repository call, so a new query
                // does not briefly show the previous empty state.
                _searchQueryText.postValue(newQuery)
                _userIsSearching.postValue(true)
                _noResults.postValue(false)
                mapBoxRepository.searchLocations(newQuery)
            } catch (e: Exception) {
                // The inherited exceptions collection receives both repository failures and the
                // rooted-device exception.
                exceptions += setOf(e)
            }
        }
    }

    fun buildSettingsTrackState(regionConfig: SpectrumRegion?): TrackStateRequirements {
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SETTINGS,
            "settings_location_search_modal",
            "preferences",
            subsection = regionConfig?.tag
        )
    }

    fun buildOnboardingTrackState(): TrackStateRequirements {
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.ONBOARDING,
            "onboarding_location_search_modal",
            "preferences",
            subsection = null,
            userFlow = "onboarding"
        )
    }

    fun buildTrackActionAnalytics(isOnboarding: Boolean, loc: Location): HashMap<String, String> {
        val actionPageName = if (isOnboarding) {
            "Onboarding Location Search Modal"
        } else {
            "Settings Location Search Modal"
        }

        return hashMapOf(
            "actionPageName" to actionPageName,
            "selectedLocation" to formatLocation(loc)
        )
    }

    private fun formatLocation(location: Location): String {
        // listOfNotNull drops a missing state abbreviation, and joinToString uses ", ". For
        // example, name "Austin " with "TX" gives "Austin, TX", while a null abbreviation gives
        // just "Austin".
        return listOfNotNull(
            location.name.trim(),
            location.stateAbbreviation
        ).joinToString()
    }

    fun updateRecentLocations(locations: List<Location>) {
        _recentLocations.postValue(locations.map { LocationViewModel(it) { location -> onLocationSelected(location)} })
        // This flag feeds shouldShowRecentResults, so an empty list hides the recent section even
        // when no search is running.
        _hasRecentResults.postValue(locations.isNotEmpty())
    }

    fun updateRecentWeatherLocations(locations: List<Location>) {
        _recentWeatherLocations.postValue(locations)
    }

    fun clearSearch() {
        // Resetting both flags lets shouldShowRecentResults fall back to hasRecentResults after a
        // search ends.
        _userIsSearching.postValue(false)
        _noResults.postValue(false)
        mapBoxRepository.clearSearch()
    }

    private fun onLocationSelected(location: Location) {
        this.handleLocationSelected?.invoke(location)
    }
}
