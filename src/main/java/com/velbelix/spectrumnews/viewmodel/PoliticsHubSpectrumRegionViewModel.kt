/*
 * Resolves the politics hub region for a voter location. RavenRepository maps the coordinates to a
 * region config, each app path in it is loaded through AdobeNewsRepository, and the first config
 * loaded becomes the state's region. Each call cancels the previous fetch, so only the latest
 * location updates the state.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class PoliticsHubSpectrumRegionViewModel(
    private val ravenRepository: RavenRepository,
    private val adobeNewsRepository: AdobeNewsRepository,
) : ExceptionHandlingViewModel() {
    private val _viewState: MutableStateFlow<PoliticsHubSpectrumRegionViewState> =
        MutableStateFlow(PoliticsHubSpectrumRegionViewState())
    val viewState: StateFlow<PoliticsHubSpectrumRegionViewState> = _viewState.asStateFlow()

    private var fetchJob: Job? = null

    fun fetchRegion(voterLocation: VoterLocation?) {
        // A null location or null coordinates returns without touching the state or the running
        // fetch.
        val coordinates = voterLocation?.coordinates ?: return
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _viewState.update { it.copy(isLoading = true, voterLocation = voterLocation) }
                try {
                    val spectrumRegionConfig = ravenRepository.getRegion(
                        "${coordinates.first},${coordinates.second}"
                    )

                    // Only paths with consumer "app" and a non-blank path are fetched, in order,
                    // though only the first result is kept; if none match, region becomes null.
                    val result = buildList {
                        spectrumRegionConfig.paths.forEach { path ->
                            if (path.consumer == "app" && path.path.isNullOrBlank().not()) {
                                path.path?.let { add(adobeNewsRepository.getRegionConfig(it)) }
                            }
                        }
                    }

                    // Stops a cancelled fetch from overwriting state written by a newer one.
                    ensureActive()
                    _viewState.update { it.copy(isLoading = false, region = result.firstOrNull()) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    _viewState.update { it.copy(isLoading = false) }
                    Timber.e(e, "Failed to fetch Spectrum Region")
                }
            }
        }
    }
}
