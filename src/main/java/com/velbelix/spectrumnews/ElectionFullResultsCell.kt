/*
 * Runs an election results cell that has a search box. Typed text passes through a debouncing
 * listener tied to the cell's lifecycle. It then either clears the search or starts a new one on
 * the view model and logs a search action. setFullResultViewModel attaches the model, sets its
 * refresh interval and logs a view event. Until it is called, viewModel is null and search input
 * does nothing.
 */
package com.velbelix.spectrumnews

import androidx.appcompat.widget.SearchView
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellElectionFullResultsSectionBinding
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel

class ElectionFullResultsCell(binding: CellElectionFullResultsSectionBinding) :
    ReusableViewHolder(binding) {

    /**
     * Chooses the analytics page name: true gives "Sections List" and false gives "Home".
     */
    private var isSectionAdapter:Boolean = false
    var viewModel:FullResultElectionLayoutViewModel? = null
    private var searchView: SearchView = binding.electionSearch
    init {
        clearSearchViewFocus()
        // The listener reads viewModel on each callback, so it always uses the model that was set
        // most recently.
        this.searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(this.lifecycle, { newText ->
                newText?.let { query ->
                    if (query.isEmpty()) {
                        // Empty text clears the search, while null text is ignored entirely.
                        viewModel?.clearSearch()
                    } else {
                        // Runs the search and logs it only when the model reports the query as not
                        // yet searched. With no model the result is null, which is not false, so
                        // nothing happens.
                        if (viewModel?.checkAlreadySearched(query) == false) {
                            viewModel?.search(query)
                            trackSearchEvent(query)
                        }
                    }
                }
            }))
    }
    fun clearSearchViewFocus(){
        searchView.clearFocus()
    }

    private fun getPageName(): String {
        return if (isSectionAdapter) {
            "Sections List"
        } else
            "Home"
    }

    private fun trackSearchEvent(search: String) {
        AdobeAnalyticsManager.trackAction(
            "search",
            mapOf(
                "actionPageName" to getPageName(),
                "event" to "electionsSearch",
                "searchKeyword" to search
            )
        )
    }

    private fun trackViewEvent() {
        AdobeAnalyticsManager.trackAction(
            "contentDisplayed",
            mapOf(
                "actionPageName" to getPageName(),
                "electionZone" to viewModel?.getElectionZoneForAnalytics().orEmpty(),
                "event" to "electionResultsViewed"
            )
        )
    }

    fun setFullResultViewModel(
        viewModel:FullResultElectionLayoutViewModel,
        isSectionAdapter: Boolean) {
        // The interval is written onto the model before the cell stores the model.
        viewModel.refreshDataIntervalSeconds = FirebaseManager.getElectionRefreshDurationSeconds()
        this.viewModel = viewModel
        this.isSectionAdapter = isSectionAdapter
        // Logs on every call, so binding the cell again logs another view.
        trackViewEvent()
    }
}
