/*
 * Base for screens that list more articles. Subclasses load a region's articles and page title in
 * getMore. The base keeps the list's scroll state and builds analytics payloads for page views and
 * API failures.
 */
package com.velbelix.spectrumnews.viewmodel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

abstract class MoreViewModel(protected open val adobeNewsRepository: AdobeNewsRepository, open val title: String): ExceptionHandlingViewModel() {
    val articles = MutableLiveData<List<ArticlePreview>>()
    /**
     * The list's saved scroll state for the view to restore; null until set.
     */
    var recyclerViewState: Parcelable? = null

    abstract val pageTitle: MutableLiveData<String>

    abstract fun getMore(region: String)

    fun buildSectionAnalyticsRequirements(path: String, region: SpectrumRegion?) =
        TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.NEWS_CATEGORY,
            pageID = path,
            pageType = "landing",
            regionTag = region?.tag,
            flow = "onboarding"
        )

    /**
     * Builds action data for a failed API call; errorType is always "api failure".
     */
    fun buildTrackActionApiErrorAnalytics(
        pageName: String,
        errorDescription: String,
        event: String
    ): Map<String, String> = mapOf(
        "actionPageName" to pageName,
        "errorDescription" to errorDescription,
        "errorType" to "api failure",
        "event" to event
    )
}
