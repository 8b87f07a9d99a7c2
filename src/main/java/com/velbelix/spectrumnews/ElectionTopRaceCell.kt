/*
 * Shows one top-race layout inside a nested vertical list and turns a short tap anywhere on that
 * list into a card click. updateRace stores the view model and the cell's position in the outer
 * list, then gives the inner adapter a one-item list. The touch listener reads those same two
 * fields, so a tap before the first updateRace does nothing because viewModel is still null. If no
 * homePageHandler is supplied, taps are ignored.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.ElectionTopRaceAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellElectionTopRaceBinding
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel

class ElectionTopRaceCell(
    binding: CellElectionTopRaceBinding,
    context: Context,
    private val homePageHandler: HomePageHandler? = null
) : ReusableViewHolder(binding) {
    private val raceRecyclerView: RecyclerView = binding.raceRecyclerView
    /**
     * This is the cell's index in the outer adapter, which is reported back so the handler can
     * tell which card was tapped.
     */
    private var positionInMainAdapter: Int = 0
    var viewModel: TopRaceElectionLayoutViewModel? = null
    var adapter: ElectionTopRaceAdapter = ElectionTopRaceAdapter()

    init {
        raceRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        raceRecyclerView.adapter = adapter

        raceRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returning true sends every event of the gesture to onTouchEvent below, so the rows
            // of the inner list never get touches, and that includes scrolling.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Intercept every touch so the whole cell reacts as a single card
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // Handle touch events on top election cell
                val clickDuration = e.eventTime - e.downTime
                // Only the release event is considered, so a tap fires the click at most once per
                // gesture.
                if (e.action == MotionEvent.ACTION_UP && clickDuration < CLICK_THRESHOLD) {
                    viewModel?.let { homePageHandler?.onTopRaceCardClicked(positionInMainAdapter, it) }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // No-op
            }
        })
    }

    fun updateRace(viewModel: TopRaceElectionLayoutViewModel, positionInMainAdapter: Int) {
        this.viewModel = viewModel
        this.positionInMainAdapter = positionInMainAdapter
        // A new list is built on every call, so the inner adapter always receives exactly one
        // layout: the current view model.
        val updatedViewModel: MutableList<HomePageLayoutViewModel> = mutableListOf()
        updatedViewModel.add(viewModel)
        adapter.updateLayouts(updatedViewModel)
    }

    companion object {
        /**
         * This limit is in milliseconds; a press held this long or longer is not treated as a
         * click.
         */
        private const val CLICK_THRESHOLD: Int = 100
    }
}
