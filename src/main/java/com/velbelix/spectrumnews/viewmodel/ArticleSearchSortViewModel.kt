/*
 * Keeps the chosen search sort order, starting at NEWEST, and builds the analytics request for the
 * sort screen from a region and an option.
 */
package com.velbelix.spectrumnews.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale

class ArticleSearchSortViewModel : ViewModel() {
    private val _selectedSearchSortOption = MutableLiveData<ArticleSearchSortOption>(ArticleSearchSortOption.NEWEST)
    val selectedSearchSortOption: LiveData<ArticleSearchSortOption>
        get() = _selectedSearchSortOption

    fun setSelectedSearchSortOption(sortOption: ArticleSearchSortOption) {
        // postValue delivers on the main thread later, so a value read straight after this call
        // may still hold the previous option.
        _selectedSearchSortOption.postValue(sortOption)
    }

    fun buildSearchSortViewAnalytics(region: SpectrumRegion?, selected: ArticleSearchSortOption): TrackStateRequirements {
        @SuppressLint("ConstantLocale")
        val loc = Locale.getDefault()
        // Lowercases the name, then capitalises its first letter in the default locale, so NEWEST
        // becomes Newest.
        var sortOption = selected.name.lowercase(loc)
        sortOption = sortOption.replaceFirstChar { if (it.isLowerCase()) it.titlecase(loc) else it.toString() }

        val trackingData = mapOf(
            "searchResultsSort" to sortOption
        )

        // The section, the two page names and the region tag go in with the sort map; a null
        // region gives a null tag.
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SEARCH,
            "search_results_sort",
            "preferences",
            region?.tag,
            trackingData
        )
    }
}
