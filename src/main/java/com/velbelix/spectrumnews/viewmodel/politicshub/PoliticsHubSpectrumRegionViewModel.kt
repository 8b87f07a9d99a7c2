/*
 * Holds region lookup state in a StateFlow that fetchRegion updates. A call with coordinates first
 * marks loading and stores the location. It then asks Raven for region paths, keeps the non-blank
 * paths whose consumer is "app", and loads each one's region config from the Adobe news
 * repository. The first config, or null, becomes the region. A failure only clears the loading
 * flag and logs the error.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

/**
 * This view model provides the utility for fetching Spectrum's region for a given lat/long.
 */
class PoliticsHubSpectrumRegionViewModel(
    private val ravenRepository: RavenRepository,
    private val adobeNewsRepository: AdobeNewsRepository,
) : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(PoliticsHubSpectrumRegionViewState())
    val viewState: StateFlow<PoliticsHubSpectrumRegionViewState> = _viewState.asStateFlow()

    /**
     * Use the [voterLocation] we have to make a call to Raven and get the Spectrum Region.
     *
     * The [language] is also sent to Raven.
     *
     * Any errors that occur will be recorded using [Timber].
     */
    fun fetchRegion(
        voterLocation: VoterLocation?,
        language: String = Locale.getDefault().language,
    ) {
        // A null location or null coordinates returns at once, without launching work or changing
        // state.
        val geo = voterLocation?.coordinates ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Loading is set before the network call so observers see it; any previous region
                // stays visible until replaced.
                _viewState.value = viewState.value.copy(
                    isLoading = true,
                    voterLocation = voterLocation,
                )

                try {
                    // The two coordinate values are joined by a comma, so (40.7, -74.0) becomes
                    // "40.7,-74.0".
                    val regionData = ravenRepository.getRegion("${geo.first},${geo.second}", language)
                    val regionIds = regionData.paths.mapNotNull {
                        if (it.consumer == "app") {
                            if (it.path.isNullOrBlank()) {
                                null
                            } else {
                                // Every qualifying path is fetched in order before the first is
                                // chosen, and an exception from any fetch sends the whole lookup
                                // to the catch.
                                it.path?.let { regionPath ->
                                    adobeNewsRepository.getRegionConfig(regionPath)
                                }
                            }
                        } else {
                            null
                        }
                    }
                    // If no path qualifies, the region becomes null and replaces any earlier
                    // region.
                    val spectrumRegion = regionIds.firstOrNull()

                    _viewState.value = viewState.value.copy(
                        isLoading = false,
                        spectrumRegion = spectrumRegion,
                    )
                } catch (e: Exception) {
                    // On failure the stored region and location keep their previous values.
                    _viewState.value = viewState.value.copy(
                        isLoading = false,
                    )
                    Timber.e(e, "Failed to fetch Spectrum Region")
                }
            }
        }
    }
}
