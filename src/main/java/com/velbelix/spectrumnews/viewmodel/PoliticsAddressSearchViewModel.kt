/*
 * Runs a location search for the politics screens and exposes its state as LiveData. search posts
 * the query and flags, then asks the repository to search. The repository's results come back
 * through searchResults as view models that report a tap to onLocationSelected, which hands the
 * location to handleLocationSelected. Recent locations are wrapped the same way, and clearSearch
 * resets the flags and the repository's search.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.MapBoxRepository
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class PoliticsAddressSearchViewModel(private val mapBoxRepository: MapBoxRepository) : ExceptionHandlingViewModel() {
    @StringRes
    val errorDescription = R.string.location_search_results_error

    /**
     * Posted by updateRecentLocations but not exposed.
     */
    private val _hasRecentResults = MutableLiveData(false)
    private var _recentLocations = MutableLiveData<List<LocationViewModel>>()
    val recentLocations: LiveData<List<LocationViewModel>> = _recentLocations
    private val _noResults = MutableLiveData(false)
    val showNoResults: LiveData<Boolean> = _noResults
    private val _searchQueryText = MutableLiveData("")
    /**
     * An empty result list sets the no-results flag to true. Only search and clearSearch set it
     * back to false.
     */
    val searchResults = mapBoxRepository.searchResults.map { results ->
        val searchResultLocations = results.map { LocationViewModel(it, ::onLocationSelected) }
        if (searchResultLocations.isEmpty()) {
            _noResults.postValue(true)
        }
        return@map searchResultLocations
    }
    private val _userIsSearching = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> = _userIsSearching

    fun clearSearch() {
        _userIsSearching.postValue(false)
        _noResults.postValue(false)
        mapBoxRepository.clearSearch()
    }

    /**
     * Does nothing while handleLocationSelected is unset, so a caller must assign it before any
     * result is tapped.
     */
    internal fun onLocationSelected(location: Location) {
        handleLocationSelected?.invoke(location)
    }

    fun search(query: String) {
        viewModelScope.launch {
            val exceptions = exceptions
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                // The no-results flag is cleared before the repository call, so an empty earlier
                // search doesn't stay on screen while the new one runs.
                _searchQueryText.postValue(query)
                _userIsSearching.postValue(true)
                _noResults.postValue(false)
                mapBoxRepository.searchLocations(query)
            } catch (e: Exception) {
                // Any failure, including the rooted-device refusal, is added to the exceptions
                // inherited from the base view model instead of being thrown.
                exceptions += setOf(e)
            }
        }
    }

    fun updateRecentLocations(locations: List<Location>) {
        // Each location gets the same selection callback as search results. The recent-results
        // flag is true only for a non-empty list.
        _recentLocations.postValue(locations.map { LocationViewModel(it, ::onLocationSelected) })
        _hasRecentResults.postValue(locations.isNotEmpty())
    }

    var handleLocationSelected: ((Location) -> Unit)? = null

    fun buildPoliticsSearchAddressAnalyticsDataPoints(isExploreYourGovernment: Boolean, regionTag: String?): TrackStateRequirements {
        val changeStateData = hashMapOf(
            "event" to "pageView",
            "pageLanguage" to Locale.getDefault().language
        )
        // The section depends on which screen opened the search; the page name and type stay the
        // same for both.
        return TrackStateRequirements(
            if (isExploreYourGovernment) {
                AnalyticsConstants.AnalyticsAppSection.EXPLORE_YOUR_GOVERNMENT
            } else {
                AnalyticsConstants.AnalyticsAppSection.VOTER_GUIDE
            },
            "location_search_modal-elections",
            "preferences",
            regionTag,
            changeStateData
        )
    }
}
