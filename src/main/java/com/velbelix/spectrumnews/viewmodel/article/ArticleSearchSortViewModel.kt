/*
 * Keeps the reader's chosen search sort order, which starts as NEWEST, and builds the analytics
 * record for the sort screen.
 */
package com.velbelix.spectrumnews.viewmodel.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale

class ArticleSearchSortViewModel : ViewModel() {

    private var _selectedSearchSortOption: MutableLiveData<ArticleSearchSortOption> =
        MutableLiveData(ArticleSearchSortOption.NEWEST)
    val selectedSearchSortOption: LiveData<ArticleSearchSortOption> = _selectedSearchSortOption

    fun setSelectedSearchSortOption(sortOption: ArticleSearchSortOption) {
        // postValue lets this run from any thread, but the new option arrives later on the main
        // thread, so an immediate read may still return the old one.
        _selectedSearchSortOption.postValue(sortOption)
    }

    fun buildSearchSortViewAnalytics(region: SpectrumRegion?, selected: ArticleSearchSortOption): TrackStateRequirements {
        val locale = Locale.getDefault()
        // The enum name is lowercased and its first letter capitalised, so NEWEST becomes "newest"
        // and then "Newest".
        val map = mapOf(
            "searchResultsSort" to selected.name.lowercase(locale)
                .replaceFirstChar { prop ->
                    if (prop.isLowerCase()) prop.titlecase(locale) else prop.toString()
                }
        )
        // The fourth argument is the region's publisher name, and it is null when there is no
        // region.
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SEARCH,
            "search_results_sort",
            "preferences",
            region?.publisher?.name,
            map
        )
    }
}
