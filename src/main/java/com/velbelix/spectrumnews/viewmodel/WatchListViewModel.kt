package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.launch
import timber.log.Timber

class WatchListViewModel(followTopics: List<Topic>, region: SpectrumRegion?) : HomePageViewModel(followTopics, region, null) {

    override val showRegionHeader = false

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: MutableLiveData<Boolean>
        get() = _isLoading

    fun showLoadingBar(show: Boolean) {
        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, only the last value is seen.
        _isLoading.postValue(show)
    }

    fun fetchData(path: String) {
        _isLoading.postValue(true)
        viewModelScope.launch {
            val exceptions = this@WatchListViewModel.exceptions
            try {
                // The check runs before any request, so a rooted device never reaches the
                // repository. The thrown exception goes into exceptions like any other failure.
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                val homePage = adobeNewsRepository.getHomePage(path)
                this@WatchListViewModel.homePage.postValue(homePage)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun buildAnalyticsRequirements(path: String, regionTag: String?): TrackStateRequirements =
            TrackStateRequirements(
                AnalyticsConstants.AnalyticsAppSection.SECTION,
                path,
                "landing",
                regionTag
            )

    fun formatPathForAnalytics(path: String): String {
        // Drops the first non-blank segment. "/watch/a/b" becomes "/a/b" and "x/y/" becomes "/y".
        // A path with one segment or none, such as "/watch", is returned unchanged.
        val pathSections = path.split("/").filter { it.isNotBlank() }
        return if (pathSections.count() > 1) {
            "/${pathSections.drop(1).joinToString("/")}"
        } else {
            path
        }
    }

}
