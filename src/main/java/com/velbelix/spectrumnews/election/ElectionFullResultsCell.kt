/*
 * Binds a list cell's search box to a full-results view model and reports view and search
 * analytics. The init block installs a query listener that clears or runs searches through the
 * view model, and until setFullResultViewModel attaches a model those calls are null-safe no-ops.
 * The setter also sets the model's refresh interval and the flag that picks the page name both
 * analytics events carry.
 */
package com.velbelix.spectrumnews.election

import androidx.appcompat.widget.SearchView
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellElectionFullResultsSectionBinding
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel

class ElectionFullResultsCell(binding: CellElectionFullResultsSectionBinding): ReusableViewHolder(binding) {

    var viewModel: FullResultElectionLayoutViewModel? = null
    @Suppress("PrivatePropertyName")
    private var searchView: SearchView = binding.electionSearch
    private var isSectionAdapter = false

    init {
        clearSearchViewFocus()

        searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle,
                { newText ->
                    if (newText != null) {
                        // Null text is ignored, and an empty query clears the results instead of
                        // searching.
                        if (newText.isEmpty()) {
                            viewModel?.clearSearch()
                        }
                        else if (viewModel?.checkAlreadySearched(newText) == false) {
                            viewModel?.search(newText)
                            trackSearchEvent(newText)
                        }
                    }
                }
            )
        )
    }

    fun clearSearchViewFocus() {
        if (searchView.hasFocus()) {
            searchView.clearFocus()
        }
    }

    private val pageName: String
        get() {
            // The flag comes from setFullResultViewModel, and before that call it stays false,
            // giving "Home".
            if (isSectionAdapter) {
                return "Sections List"
            }
            return "Home"
        }

    private fun trackSearchEvent(search: String) {
        val data = mapOf(
            "actionPageName" to pageName,
            "event" to "electionsSearch",
            "searchKeyword" to search
        )

        AdobeAnalyticsManager.trackAction("search", data)
    }

    private fun trackViewEvent() {
        val data = mapOf(
            "actionPageName" to pageName,
            "electionZone" to (viewModel?.electionZoneForAnalytics ?: ""),
            "event" to "electionResultsViewed"
        )

        AdobeAnalyticsManager.trackAction("contentDisplayed", data)
    }

    fun setFullResultViewModel(viewModel: FullResultElectionLayoutViewModel, isSectionAdapter: Boolean) {
        viewModel.refreshDataIntervalSeconds = FirebaseManager.electionRefreshDurationSeconds
        this.viewModel = viewModel
        this.isSectionAdapter = isSectionAdapter
        // Fires on each attach and falls back to an empty zone string when the model gives none.
        trackViewEvent()
    }
}
