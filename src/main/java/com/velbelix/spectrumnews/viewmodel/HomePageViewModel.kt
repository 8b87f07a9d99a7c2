/*
 * Loads a region's home page from the repository into LiveData and derives the row view models
 * from each page that arrives. A flag skips new fetch requests while one is still running. Rows
 * are built from the region, followed topics and header setting held when each page is mapped, not
 * when the fetch started. Construction with a non-null mock setting starts a fetch at once. The
 * class also builds analytics payloads for the page view and for HTML clicks.
 */
package com.velbelix.spectrumnews.viewmodel

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.HomePage
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import timber.log.Timber

open class HomePageViewModel(
    private var followTopics: List<Topic>,
    private var region: SpectrumRegion?,
    private val voterLocation: VoterLocation? = null,
    private var useMockData: UseMockData? = null
) : PoliticsHubViewModel() {
    /**
     * True only while a fetch coroutine is running; it stays false when the region has no home
     * page path.
     */
    private var isRefreshingContent: Boolean = false
    protected val adobeNewsRepository: AdobeNewsRepository by KoinJavaComponent.inject(AdobeNewsRepository::class.java)
    protected val homePage = MutableLiveData<HomePage>()

    /**
     * Passed as displayRegionHeader, so a subclass overriding it to false builds rows with no
     * region header.
     */
    internal open val showRegionHeader: Boolean = true
    /**
     * Recomputed from the current region, followTopics and showRegionHeader every time homePage
     * receives a page. updateRegion or new topics therefore only change rows built after the next
     * posted page.
     */
    val layouts: LiveData<List<HomePageLayoutViewModel>> = homePage.map { homePage ->
        HomePageLayoutViewModel.createViewModels(
            homePage.displayData,
            voterLocation,
            region,
            followTopics,
            showRegionHeader,
            useMockData?.useLocalPolling ?: false
        )
    }

    /**
     * Parcelable state that callers store and read back; this class only holds it.
     */
    var recyclerViewLinearLayoutState: Parcelable? = null

    /**
     * Runs after the property initializers above, so homePage and layouts already exist when the
     * first fetch starts.
     */
    init {
        useMockData?.let { fetchData(region, it, followTopics) }
    }

    /**
     * The region argument only chooses the path to fetch. Rows are built from the region property,
     * which only the constructor and updateRegion set. Calls made while a fetch is running change
     * nothing.
     */
    fun fetchData(region: SpectrumRegion?, useMockData: UseMockData, followTopicsUpdated: List<Topic>) {
        if (!isRefreshingContent) {
            isRefreshingContent = true
            this.useMockData = useMockData
            // Without a home page path there is nothing to fetch, and the next call may try again.
            isRefreshingContent = region?.homePagePath != null
            region?.homePagePath?.let {
                // The coroutine is cancelled when the ViewModel is cleared, and the finally block
                // still resets the flag in that case.
                viewModelScope.launch {
                    try {
                        // A null page posts nothing. postValue hands the page to the main thread,
                        // which then triggers the layouts mapping.
                        adobeNewsRepository.getHomePage(it, useMockData.useLocalHome)?.let { homePage ->
                            this@HomePageViewModel.homePage.postValue(homePage)
                        }
                    } catch (e: Exception) {
                        // On rooted devices the network error is reported as a rooted-device error
                        val exception: Exception = if (debugForceIsRooted || isRooted) {
                            Timber.e(Exception("Unable to make network call: Device is rooted"))
                            SpectrumNewsException.RootedDeviceException
                        } else {
                            e
                        }

                        // The error is added as a one-element set to the inherited exceptions
                        // value.
                        exceptions += setOf(exception)
                    } finally {
                        // Resetting here on success, failure or cancellation lets the next
                        // fetchData call go through.
                        isRefreshingContent = false
                    }
                }
            }

            // Update the class property with the new followed topics
            followTopics = followTopicsUpdated
        }
    }

    /**
     * Adds homePagePath to the custom data only when both the region and its path are non-null. A
     * missing region or tag sends an empty regionTag.
     */
    fun fetchAnalyticsRequirements(): TrackStateRequirements {
        val contextData: MutableMap<String, String> = mutableMapOf()
        region?.let { reg ->
            reg.homePagePath?.also {
                contextData["homePagePath"] = it
            }
        }

        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.HOME,
            pageID = "home",
            pageType = "home",
            regionTag = region?.tag ?: "",
            customData = contextData
        )
    }

    /**
     * Only replaces the stored region. It starts no fetch, so rows change only when the next page
     * is mapped, and analytics change on the next call.
     */
    fun updateRegion(region: SpectrumRegion?) {
        this.region = region
    }

    /**
     * Builds the contextData map for HTML layout click analytics.
     */
    fun buildHtmlLayoutClickAnalytics(
        actionPageName: String,
        altText: String?,
        interactiveUrl: String?
    ): Map<String, String> = mapOf(
        "actionPageName" to actionPageName,
        "event" to "htmlClick",
        "componentName" to "html component",
        "componentAuthoredTitle" to (altText ?: ""),
        "deeplinkUrl" to (interactiveUrl ?: "")
    )
}
