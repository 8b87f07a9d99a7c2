/*
 * Turns typed queries into location search results for the elections area and tracks when the
 * recent-locations list should show. `search` first checks for a rooted device, then posts the
 * query and resets the flags, then asks `mapBoxRepository` to search. Results come back through
 * `mapBoxRepository.searchResults` and are wrapped into `LocationViewModel` rows. A tap on any
 * row, in either list, goes through `onLocationSelected` to `handleLocationSelected`.
 * `shouldShowRecentResults` is recomputed from three flags: `search`, `clearSearch`, the
 * empty-result mapping and `updateRecentLocations` each write to one or more of them.
 */
package com.velbelix.spectrumnews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.MapBoxRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.LocationViewModel
import com.velbelix.spectrumnews.viewmodel.debugForceIsRooted
import com.velbelix.spectrumnews.viewmodel.plusAssign
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class PoliticsAddressSearchViewModel(
    private val mapBoxRepository: MapBoxRepository
) : ExceptionHandlingViewModel() {

    /**
     * The host sets this; while it is null, taps on search results or recent locations do nothing.
     */
    var handleLocationSelected: ((Location) -> Unit)? = null

    private val _recentLocations = MutableLiveData<List<LocationViewModel>>()

    val errorDescription: Int = com.velbelix.spectrumnews.viewmodel.R.string.location_search_results_error

    private val _searchQueryText = MutableLiveData("")
    val searchQueryText: LiveData<String> = _searchQueryText
    val recentLocations: LiveData<List<LocationViewModel>> = _recentLocations

    /**
     * This mapping only ever posts true to `_noResults`, for a null or empty list; `search` and
     * `clearSearch` are what reset it to false.
     */
    val searchResults: LiveData<List<LocationViewModel>> = Transformations.map(mapBoxRepository.searchResults) {
        val list = it?.map { location ->
            LocationViewModel(location, this::onLocationSelected)
        }.orEmpty()

        if (list.isEmpty()) {
            _noResults.postValue(true)
        }

        list
    }

    internal val _noResults = MutableLiveData(false)
    val showNoResults: LiveData<Boolean> = _noResults

    internal val _userIsSearching = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> = _userIsSearching

    internal val _hasRecentResults = MutableLiveData(false)
    /**
     * Null flags count as false. Example: searching=true, noResults=true gives false;
     * searching=true, noResults=false, hasRecents=true gives true.
     */
    val shouldShowRecentResults: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Recent results are hidden while an active search has come back empty
        val update = { noResults: Boolean?, searching: Boolean?, hasRecents: Boolean? ->
            postValue(
                if (searching == true && noResults == true) {
                    false
                } else {
                    hasRecents == true
                }
            )
        }

        // Each source recomputes using its own new value plus the current values of the other two
        // flags.
        addSource(_noResults) { update(it, _userIsSearching.value, _hasRecentResults.value) }
        addSource(_userIsSearching) { update(_noResults.value, it, _hasRecentResults.value) }
        addSource(_hasRecentResults) { update(_noResults.value, _userIsSearching.value, it) }
    }

    fun search(query: String) {
        viewModelScope.launch {
            try {
                // The check runs before anything is posted, so on a rooted device the query text
                // and flags stay as they were and `RootedDeviceException` is reported.
                if (debugForceIsRooted || isRooted()) {
                    val exception = Exception("Unable to make network call: Device is rooted")
                    Timber.e(exception)
                    throw SpectrumNewsException.RootedDeviceException
                }

                _searchQueryText.postValue(query)
                _userIsSearching.postValue(true)
                _noResults.postValue(false)

                // The list that gets shown is read from `mapBoxRepository.searchResults` above; no
                // value from this call is used here.
                mapBoxRepository.searchLocations(query)
            } catch (e: Exception) {
                // Any failure, including the rooted-device exception, is added to the inherited
                // `exceptions` as a one-element set.
                exceptions.plusAssign(setOf(e))
            }
        }
    }

    /**
     * Null parts are dropped before joining with ", "; for example, name " Springfield " and "IL"
     * give "Springfield, IL", and a null state gives "Springfield".
     */
    private fun formatLocation(
        location: Location
    ): String {
        return listOfNotNull(
            location.name.trim(),
            location.stateAbbreviation
        ).joinToString()
    }

    /**
     * Each recent location gets the same selection callback as the search rows; an empty list
     * posts false, which hides recents in every search state.
     */
    fun updateRecentLocations(locations: List<Location>) {
        _recentLocations.postValue(locations.map {
            LocationViewModel(it, this::onLocationSelected)
        })

        _hasRecentResults.postValue(locations.isNotEmpty())
    }

    /**
     * Resets both flags, so the recent-list visibility falls back to `_hasRecentResults`;
     * `searchQueryText` keeps its last value.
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
     * Builds the page-view data: the language comes from the default locale, for example "en", and
     * the region tag is null when no region is given.
     */
    fun buildPoliticsSearchAddressAnalyticsDataPoints(region: SpectrumRegion?): TrackStateRequirements {
        val analyticsDataPoints = hashMapOf(
            "event" to "pageView",
            "pageLanguage" to Locale.getDefault().language
        )
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
            "location_search_modal-elections",
            "preferences",
            region?.tag,
            analyticsDataPoints
        )
    }
}
