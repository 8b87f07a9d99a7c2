/*
 * Holds the state of an article search screen and runs searches against the news repository.
 * search launches a coroutine that sends the language, a sort clause and a station filter to the
 * repository. It keeps only documents that have a url, turns them into previews, and publishes the
 * results, the searching flag and the no-results flag through LiveData. setLanguageAndStationName
 * should run before search, because language and station are read when the query is built. The
 * build methods put together analytics payloads from the stored query text.
 */
package com.velbelix.spectrumnews.viewmodel.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.viewmodel.R
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.launch
import timber.log.Timber

class ArticleSearchViewModel(private val adobeNewsRepository: AdobeNewsRepository) : ViewModel() {
    private val _searchResults = MutableLiveData<List<ArticlePreview>>(listOf())
    val searchResults: LiveData<List<ArticlePreview>> = _searchResults
    /**
     * Derived from the results list; like any mapped LiveData, it recomputes only while it has an
     * active observer.
     */
    val hasSearchResults: LiveData<Boolean> = searchResults.map { articles -> articles.isNotEmpty() }
    private val _noResults = MutableLiveData(false)
    val showNoResults: LiveData<Boolean> = _noResults
    private val _userIsSearching = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> = _userIsSearching
    private val _searchQueryText = MutableLiveData("")
    val searchQueryText: LiveData<String> = _searchQueryText

    /**
     * Read on each search call, so a change takes effect only on the next search.
     */
    var selectedSearchSortOption = ArticleSearchSortOption.NEWEST

    val errorDescription = R.string.search_results_error

    private var language = "en"

    private var stationName = DEFAULT_STATION_NAME

    /**
     * URL-encoded filter for visible articles from the current station or the default one; for a
     * station code X it decodes to isVisible:true AND (stationName:"X" OR stationName:"All
     * Regions").
     */
    private val station: String
        get() = "isVisible:true%20AND%20(stationName:%22$stationName%22%20OR%20stationName:%22$DEFAULT_STATION_NAME%22)"

    fun buildTrackActionRequirements(index: Int): Map<String, String> {
        return mapOf(
            "actionPageName" to "Search Results",
            "searchKeyword" to (searchQueryText.value ?: "missing"),
            "searchResultsIndex" to index.toString()
        )
    }

    /**
     * The keyword falls back to an empty string here, while the action maps fall back to
     * "missing".
     */
    fun buildSearchResultsAnalytics(region: SpectrumRegion?): TrackStateRequirements {
        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.SEARCH,
            state = "search_results",
            pageTitle = "search",
            region = region?.publisher?.name,
            data = mapOf(Pair("searchKeyword", _searchQueryText.value ?: "")),
            linkName = "searchResultsView"
        )
    }

    /**
     * Every field is fixed for the no-results case except the keyword.
     */
    fun buildErrorTrackActionRequirements(): Map<String, String> {

        return mapOf(
             "actionPageName" to "Search Results",
            "errorDescription" to "No Results Found",
            "errorType" to "search failure",
            "event" to "searchNoResults",
            "searchKeyword" to (searchQueryText.value ?: "missing"))
    }

    fun buildSearchViewAnalytics(region: SpectrumRegion?): TrackStateRequirements {
        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.SEARCH,
            state = "search",
            pageTitle = "search",
            region = region?.publisher?.name
        )

    }

    fun setLanguageAndStationName(region: SpectrumRegion) {
        // The language is "es" when the publisher check passes and "en" otherwise.
        language = if (region.publisher.isPublisherNoticias()) "es" else "en"
        stationName = region.stationCode
    }

    /**
     * Compares against the last posted query; clearSearch does not reset it, so a cleared query
     * still counts as already searched.
     */
    fun checkAlreadySearched(query: String): Boolean {
        return (query == _searchQueryText.value)
    }

    fun clearSearch() {
        _userIsSearching.postValue(false)
        _noResults.postValue(false)
        _searchResults.postValue(listOf())
    }

    fun search(query: String) {
        viewModelScope.launch {
            try {
                // postValue delivers values asynchronously, so an intermediate value such as this
                // false flag can be replaced before observers see it.
                _searchQueryText.postValue(query)
                _userIsSearching.postValue(true)
                _noResults.postValue(false)

                val data = adobeNewsRepository.searchArticles(language, query, sortOptionString(selectedSearchSortOption), station).docs

                // results without a url cannot be opened, so they are skipped
                val articles = data.filter { data ->
                    !data.url.isNullOrEmpty()
                }.map {
                    // A document url "news/story.html" becomes "/news/story"; every ".html"
                    // occurrence is removed, not just a suffix.
                    ArticlePreview(
                        title = it.title,
                        url = "/" + it.url!!.replace(".html", ""),
                        thumbnail = it.thumbnail,
                        postedDate = it.publishDate
                    )
                }
                _searchResults.postValue(articles)
                // An empty list, whether the repository returned nothing or no document had a url,
                // shows no-results while userIsSearching stays true.
                if (articles.isEmpty()) {
                    _noResults.postValue(true)
                }
            } catch (ex: Exception) {
                // Any exception clears the results and shows no-results; the failure is logged
                // only at debug level.
                _searchResults.postValue(listOf())
                _noResults.postValue(true)
                Timber.d("Failed to search for articles with query: $query")
            }
        }
    }

    /**
     * Turns the chosen option into the repository's sort clause, e.g. NEWEST gives "publishDate
     * desc".
     */
    private fun sortOptionString(sortOption: ArticleSearchSortOption): String {
        return when (sortOption) {
            ArticleSearchSortOption.RELEVANCE -> ArticleSearchSortOptionString.RELEVANCE.value
            ArticleSearchSortOption.NEWEST -> ArticleSearchSortOptionString.NEWEST.value
            ArticleSearchSortOption.OLDEST -> ArticleSearchSortOptionString.Oldest.value
        }
    }

    private enum class ArticleSearchSortOptionString(val value: String) {
        RELEVANCE("score desc"),
        NEWEST("publishDate desc"),
        Oldest("publishDate asc")
    }
}

/**
 * Serves as the station before a region is set and as the second term of every station filter.
 */
private const val DEFAULT_STATION_NAME = "All%20Regions" // spaces must be encoded
