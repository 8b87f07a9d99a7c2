/*
 * Shows one top-race view model inside a nested vertical RecyclerView that is part of a larger
 * home page list. The cell captures every touch on the inner list and turns quick taps into card
 * clicks, which it reports to the optional HomePageHandler along with the cell's position in the
 * outer adapter. Taps are only reported after updateRace has set the view model; before that, they
 * are ignored.
 */
package com.velbelix.spectrumnews.election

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
    context : Context,
    private val homePageHandler: HomePageHandler? = null
) :
    ReusableViewHolder(binding) {
    private var raceRecyclerView: RecyclerView = binding.raceRecyclerView
    var adapter = ElectionTopRaceAdapter()
    var viewModel: TopRaceElectionLayoutViewModel? = null
    /**
     * This is the index reported back to the handler, so it must be refreshed each time the cell
     * is bound.
     */
    private var positionInMainAdapter: Int = 0

    companion object {
        /**
         * Measured in milliseconds and compared with eventTime minus downTime.
         */
        private const val CLICK_THRESHOLD = 100
    }

    init {
        raceRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        raceRecyclerView.adapter = adapter

        raceRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning true claims every gesture, so child rows never receive touches and the
                // rest of each gesture goes to onTouchEvent below.
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // Time since ACTION_DOWN. For example, a release at 80 ms counts as a tap, while
                // one at 150 ms does not.
                val timeDiff = e.eventTime - e.downTime

                // A short press-and-release counts as a tap on the card
                if ((e.action == MotionEvent.ACTION_UP) && (timeDiff < CLICK_THRESHOLD)) {
                    viewModel?.let {
                        // Nothing happens if the handler is null.
                        homePageHandler?.onTopRaceCardClicked(positionInMainAdapter, it)
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

        })
    }

    fun updateRace(viewModel: TopRaceElectionLayoutViewModel, positionInMainAdapter: Int) {
        this.viewModel = viewModel
        this.positionInMainAdapter = positionInMainAdapter
        // Wraps the single race in a one-item list, so the inner adapter shows only this race.
        adapter.updateLayouts(mutableListOf<HomePageLayoutViewModel>(viewModel))
    }

}
