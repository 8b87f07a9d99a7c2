/*
 * Runs a location search screen and shows its results. search posts the query and status flags,
 * then asks the repository to search. The repository's results come back through searchResults,
 * where each location is wrapped in a LocationViewModel that carries onLocationSelected, so
 * tapping an item reaches handleLocationSelected. clearSearch resets the flags and the repository.
 * updateRecentLocations wraps saved locations the same way, and failures from search go into the
 * inherited exceptions set.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.MapBoxRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.R
import com.velbelix.spectrumnews.viewmodel.debugForceIsRooted
import com.velbelix.spectrumnews.viewmodel.plusAssign
import com.velbelix.spectrumnews.viewmodel.location.LocationViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

class PoliticsAddressSearchViewModel(private val mapBoxRepository: MapBoxRepository) : ExceptionHandlingViewModel() {

    /**
     * Assigned by the screen's owner. While it is null, picking a result does nothing, because
     * onLocationSelected uses a safe call.
     */
    var handleLocationSelected: ((location: Location) -> Unit)? = null
    val errorDescription = R.string.location_search_results_error

    private val _hasRecentResults = MutableLiveData<Boolean>(false)

    private var _recentLocations: MutableLiveData<List<LocationViewModel>> = MutableLiveData()

    val recentLocations: LiveData<List<LocationViewModel>> get() = _recentLocations

    private var _noResults: MutableLiveData<Boolean> = MutableLiveData(false)

    val showNoResults: LiveData<Boolean> get() = _noResults

    private val _searchQueryText: MutableLiveData<String> = MutableLiveData("")

    // Wraps each search result in a view model and flags an empty result set
    val searchResults: LiveData<List<LocationViewModel>> = mapBoxRepository.searchResults.map {
        val response = it.map { location ->
            LocationViewModel(location, this::onLocationSelected)
        }
        // This only ever sets the flag to true. It goes back to false only when search or
        // clearSearch runs.
        if(response.isEmpty()) _noResults.postValue(true)
        return@map response
    }

    private var _userIsSearching: MutableLiveData<Boolean> = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> get() = _userIsSearching

    private fun onLocationSelected(location: Location) {
        handleLocationSelected?.invoke(location)
    }

    /**
     * Builds the page-view analytics payload. The language is the device locale's language code,
     * for example "en", and the flag chooses between the Explore Your Government and Voter Guide
     * app sections.
     */
    fun buildPoliticsSearchAddressAnalyticsDataPoints(isExploreYourGovernment: Boolean, regionTag: String?) : TrackStateRequirements {
        val state = hashMapOf<String, String>()
        state["event"] = "pageView"
        state["pageLanguage"] = Locale.getDefault().language
        val appSection = if(isExploreYourGovernment) AnalyticsConstants.AnalyticsAppSection.EXPLORE_YOUR_GOVERNMENT else AnalyticsConstants.AnalyticsAppSection.VOTER_GUIDE
        return TrackStateRequirements(appSection, "location_search_modal-elections", "preferences", regionTag, state)
    }

    fun clearSearch() {
        _userIsSearching.postValue(false)
        _noResults.postValue(false)
        mapBoxRepository.clearSearch()
    }

    /**
     * The coroutine lives in viewModelScope, so it is cancelled when the view model is cleared.
     * Any exception, including the rooted refusal, is added to exceptions instead of escaping.
     */
    fun search(query: String) {
        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    // This exception is only logged. The one actually thrown is
                    // RootedDeviceException.
                    val e = Exception("Unable to make network call: Device is rooted")
                    Timber.e(e)
                    throw SpectrumNewsException.RootedDeviceException
                }
                _searchQueryText.postValue(query)
                _userIsSearching.postValue(true)
                // Clears the flag before the request so an earlier empty result does not keep
                // showing until new results arrive.
                _noResults.postValue(false)
                mapBoxRepository.searchLocations(query)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    /**
     * Replaces the whole list each time. Because postValue is used, it may be called off the main
     * thread.
     */
    fun updateRecentLocations(locations: List<Location>) {
        _recentLocations.postValue(locations.map {
            LocationViewModel(it, this::onLocationSelected)
        })
        _hasRecentResults.postValue(locations.isNotEmpty())
    }
}
