/*
 * Fetches news data for a region through the API: home page, article details, topic feeds, region
 * config, article search, site mapping and video playlists. Most fetches go through the inherited
 * tryGet with an exception factory that names the failing input, and return a nullable result to
 * the caller. The site mapping and the weather and forecast teasers are instead posted into
 * LiveData for observers. The home page can be read from a bundled mock file instead of the
 * network, and followed-topic previews are fetched concurrently and merged into one list.
 */
package com.velbelix.spectrumnews.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velbelix.agency.lib.common.net.AppSiteMappingException
import com.velbelix.agency.lib.common.net.ArticleDetailException
import com.velbelix.agency.lib.common.net.HomePageException
import com.velbelix.agency.lib.common.net.NewsMobileVideoLookupException
import com.velbelix.agency.lib.common.net.TopicFeedException
import com.velbelix.spectrumnews.data.ArticleDetail
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.ArticleSearchResults
import com.velbelix.spectrumnews.data.HomePage
import com.velbelix.spectrumnews.data.SpectrumAppSiteMapping
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.TopicsFeed
import com.velbelix.spectrumnews.data.Videos
import com.velbelix.spectrumnews.repository.api.interfaces.AdobeNewsApi
import com.velbelix.spectrumnews.repository.debug.LocalFileHelper
import com.velbelix.spectrumnews.repository.debug.MockJsonFiles

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Requested teaser count, used for both the weather and the forecast list.
 */
private const val WEATHER_ARTICLE_COUNT = 2

class AdobeNewsRepository(private val api: AdobeNewsApi, private val localFileHelper: LocalFileHelper) :
    SpectrumRepository() {

    // Region Related Data
    private var _appSiteMapping = MutableLiveData<SpectrumAppSiteMapping>()
    /**
     * Read-only view for observers; only getAppSiteMapping writes the backing value.
     */
    val appSiteMapping: LiveData<SpectrumAppSiteMapping>
        get() = _appSiteMapping

    // Weather and forecast article teasers of the region's weather page
    private val weatherArticles = MutableLiveData<List<ArticlePreview>>()
    /**
     * Kept apart from weatherArticles so the two lists update independently.
     */
    private val forecastArticles = MutableLiveData<List<ArticlePreview>>()

    fun weatherArticles(): LiveData<List<ArticlePreview>> = weatherArticles

    fun forecastArticles(): LiveData<List<ArticlePreview>> = forecastArticles

    /**
     * Loads the newest [count] articles of a weather topic into [forecastArticles] when
     * [isForecast], else into [weatherArticles]. A failed load posts nothing.
     */
    suspend fun getWeatherArticles(path: String, count: Int, isForecast: Boolean) {
        // postValue can be called from a background thread, and observers receive the value later
        // on the main thread.
        val feed = getTopicsFeedByPath(path, count) ?: return
        (if (isForecast) forecastArticles else weatherArticles).postValue(feed.content)
    }

    /**
     * Loads the teasers of the region's forecast and weather topics, where the region has them.
     */
    suspend fun fetchWeatherArticles(tag: String, name: String, forecastPath: String?, weatherPath: String?) {
        Timber.d("Loading weather articles of region $name ($tag)")
        // The weather list loads before the forecast list, one after the other. A null path skips
        // its list, which keeps whatever value it held before.
        weatherPath?.let { getWeatherArticles(it, WEATHER_ARTICLE_COUNT, false) }
        forecastPath?.let { getWeatherArticles(it, WEATHER_ARTICLE_COUNT, true) }
    }

    // Retrieve Home Page details
    suspend fun getHomePage(regionPath: String, useLocal: Boolean = false): HomePage? {
        // Skips the network and tryGet and parses the HomeFeed mock file.
        if (useLocal) {
            return localFileHelper.getMockResponse(MockJsonFiles.HomeFeed, HomePage::class.java)
        }
        return tryGet(
            { api.getHomePage(regionPath) },
            { reason ->
                HomePageException("GetHomePage was not successful for regionPath $regionPath", reason)
            }
        )
    }

    // Retrieve Article Details
    suspend fun getArticle(url: String): ArticleDetail? {
        return tryGet(
            { api.getArticle(url) },
            { e -> ArticleDetailException("GetArticle was not successful for article $url", e) }
        )
    }

    // Retrieve Topics Feed
    suspend fun getTopicsFeed(topic: Topic, count: Int = 50): TopicsFeed? {
        return getTopicsFeedByPath(topic.path, count)
    }

    suspend fun getTopicsFeedByPath(topic: String, count: Int = 50): TopicsFeed? {
        return tryGet(
            { api.getTopicsFeed(topic, count) },
            { e -> TopicFeedException("GetTopicsFeedByPath was not successful for topic $topic", e) }
        )
    }

    /**
     * No tryGet here, so any exception from the API goes straight to the caller.
     */
    suspend fun getRegionConfig(regionPath: String): SpectrumRegion {
        return api.getRegionConfig(regionPath)
    }

    // Loads every followed topic's feed concurrently, then orders all previews newest first
    suspend fun getFollowedPreview(interests: List<Topic>): List<ArticlePreview> {
        // Every launched child adds to this one list, so each write is locked.
        val previewData = ArrayList<ArticlePreview>()

        // coroutineScope suspends until all launched children finish, so the sort below sees every
        // feed. A child that throws cancels its siblings, and the exception is rethrown here.
        coroutineScope {
            interests.forEach {
                launch {
                    val feed = getTopicsFeed(it)
                    // Topics whose feed could not be loaded are skipped
                    if (feed != null) {
                        // Children may run in parallel on a multi-threaded dispatcher, and
                        // ArrayList is not thread-safe.
                        synchronized(previewData) { previewData.addAll(feed.content) }
                    }
                }
            }
        }

        // Before sorting, the list is in the order the feeds happened to finish. For example,
        // feeds with 3 and 2 previews give 5 items ordered by datePublished, newest first. With 0
        // or 1 items the sort is skipped.
        if (previewData.size > 1) {
            previewData.sortByDescending { it.datePublished }
        }
        return previewData
    }

    suspend fun searchArticles(text: String, station: String, sort: String): ArticleSearchResults {
        // Passes "100" and "*" as fixed arguments and returns only the inner response. Exceptions
        // propagate because there is no tryGet.
        val response = api.getArticleSearch(text, station, "100", sort, "*")
        return response.response
    }

    suspend fun getAppSiteMapping(regionPath: String) {
        val siteMapping = tryGet(
            { api.getAppSiteMapping(regionPath) },
            { e -> AppSiteMappingException("GetAppSiteMapping was not successful for region path: $regionPath", e) }
        )
        // A null result posts nothing, so observers keep the previous mapping.
        siteMapping?.let {
            _appSiteMapping.postValue(it)
        }
    }

    suspend fun getNewsMobileVideoLookup(playlistPath: String): Videos? {
        return tryGet(
            { api.getNewsMobileVideoLookup(playlistPath) },
            { e ->
                NewsMobileVideoLookupException(
                    "GetNewsMobileVideoLookup was not successful for play list path $playlistPath",
                    e
                )
            }
        )
    }
}
