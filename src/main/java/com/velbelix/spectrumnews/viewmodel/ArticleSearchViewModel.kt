package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import kotlinx.coroutines.launch

import timber.log.Timber

class ArticleSearchViewModel(private val adobeNewsRepository: AdobeNewsRepository) : ViewModel() {

    // Article Sort Option String enum
    private enum class ArticleSearchSortOptionString(val value: String) {
        /**
         * Each value is passed verbatim as the sort argument to the repository, as "<field>
         * <direction>".
         */
        RELEVANCE(value = "score desc"),
        NEWEST(value = "publishDate desc"),
        Oldest(value = "publishDate asc")
    }


    // Search results
    private val _searchResults = MutableLiveData<List<ArticlePreview>>(emptyList())
    val searchResults: LiveData<List<ArticlePreview>> = _searchResults
    /**
     * This is recomputed whenever _searchResults posts, so it reads false again after clearSearch.
     */
    val hasSearchResults = searchResults.map { it.isNotEmpty() }

    // No results
    private val _noResults = MutableLiveData(false)
    val showNoResults: LiveData<Boolean> = _noResults

    // Has the user just entered a search and the search result is being shown
    private val _userIsSearching = MutableLiveData(false)
    val userIsSearching: LiveData<Boolean> = _userIsSearching

    // Search query text
    private val _searchQueryText = MutableLiveData("")
    val searchQueryText: LiveData<String> = _searchQueryText

    // Selected sort option
    var selectedSearchSortOption = ArticleSearchSortOption.NEWEST

    /**
     * Stored already percent-encoded because it is inserted verbatim into getStation, so
     * setStationCode callers must pass encoded text.
     */
    private var stationCode = "All%20Regions"

    // String resource for the search results error
    val errorDescription = R.string.search_results_error

    // String to search station with. Filters out invisible articles, and by station
    private val getStation: String
        get() {
            // %20 is a space and %22 a quote. Articles tagged "All Regions" always match, whatever
            // station is set.
            return "isVisible:true%20AND%20(stationName:%22$stationCode%22%20OR%20stationName:%22All%20Regions%22)"
        }

    /**
     * _searchQueryText is set with postValue, so a new query is seen here only after the main
     * thread has applied the post.
     */
    fun checkAlreadySearched(query: String): Boolean {
        if (query == _searchQueryText.value) {
            return true
        }
        return false
    }

    fun search(query: String) {
        viewModelScope.launch {
            try {
                _searchQueryText.postValue(query)
                _userIsSearching.postValue(true)
                // This is reset before the request so that a stale no-results state from an
                // earlier query is not shown.
                _noResults.postValue(false)

                val response = adobeNewsRepository.searchArticles(
                    text = query,
                    station = getStation,
                    sort = sortOptionString(selectedSearchSortOption)
                )
                // Docs are kept only when they have a URL.
                val articles = response.docs
                    .filter { !it.url.isNullOrEmpty() }

                // Example: url "news/story.html" becomes "/news/story".
                val articlesPreview = articles.map {
                    ArticlePreview(
                        headline = it.title,
                        url = "/" + it.url!!.replace(".html", ""),
                        image = it.thumbnail,
                        datePublished = it.publishDate
                    )
                }

                _searchResults.postValue(articlesPreview)

                // showNoResults turns true for an empty list, and also on a failed request.
                if (articlesPreview.isEmpty()) {
                    _noResults.postValue(true)
                }

            } catch (ex: Exception) {
                // On failure, the earlier results are cleared and the no-results state is shown.
                Timber.d("Failed to search for articles with query: $query")
                _searchResults.postValue(emptyList())
                _noResults.postValue(true)
            }
        }
    }

    /**
     * Building Track Action Requirements:
     * assembles the map of data to be used in the analytics
     */
    fun buildErrorTrackActionRequirements(): Map<String, String> {
        // An empty query is sent as "" and "missing" is used only for a null value.
        val searchText = searchQueryText.value ?: "missing"
        return mapOf(
            "actionPageName" to "Search Results",
            "errorDescription" to "No Results Found",
            "errorType" to "search failure",
            "event" to "searchNoResults",
            "searchKeyword" to searchText
        )
    }

    fun buildTrackActionRequirements(index: Int): Map<String, String> {
        val searchText = searchQueryText.value ?: "missing"
        return mapOf(
            "actionPageName" to "Search Results",
            "searchKeyword" to searchText,
            "searchResultsIndex" to index.toString()
        )
    }

    fun buildSearchViewAnalytics(region: SpectrumRegion?): TrackStateRequirements {
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SEARCH,
            "search",
            "search",
            region?.tag
        )
    }

    fun buildSearchResultsAnalytics(region: SpectrumRegion?): TrackStateRequirements {
        // This falls back to "" instead of the "missing" used by the track action builders.
        val map = mapOf("searchKeyword" to (_searchQueryText.value ?: ""))
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SEARCH, "search_results",
            "search", region?.tag, customData = map, eventName = "searchResultsView")
    }

    /**
     * The query text is kept, so checkAlreadySearched still matches the last query after clearing.
     */
    fun clearSearch() {
        _userIsSearching.postValue(false)
        _noResults.postValue(false)
        _searchResults.postValue(emptyList())
    }

    // Return String sort option that can be used in ViewModel to call repository
    private fun sortOptionString(sortOption: ArticleSearchSortOption): String {
        // This when is exhaustive, so a new ArticleSearchSortOption value needs a mapping here.
        return when (sortOption) {
            ArticleSearchSortOption.RELEVANCE -> ArticleSearchSortOptionString.RELEVANCE.value
            ArticleSearchSortOption.NEWEST -> ArticleSearchSortOptionString.NEWEST.value
            ArticleSearchSortOption.OLDEST -> ArticleSearchSortOptionString.Oldest.value
        }
    }


    fun setStationCode(code: String) {
        stationCode = code
    }



}
