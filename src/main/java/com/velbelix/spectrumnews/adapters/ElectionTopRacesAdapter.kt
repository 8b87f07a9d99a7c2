/*
 * Shows election top-race cells as a nested list. Each cell is bound to a
 * TopRaceElectionLayoutViewModel, the optional HomePageHandler and the row position of this list
 * in its parent adapter. onCreateViewHolder builds ElectionTopRaceCell holders directly rather
 * than using the generic inflation. It still registers them so setLifecycleDestroyed reaches them.
 * updateLayouts sets the models and the parent position together.
 */
package com.velbelix.spectrumnews.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.CellElectionTopRaceBinding
import com.velbelix.spectrumnews.election.ElectionTopRaceCell
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel

class ElectionTopRacesAdapter(
    private var layouts: List<TopRaceElectionLayoutViewModel> = listOf(),
    private var homePageHandler: HomePageHandler? = null
) : BaseAdapter() {

    /**
     * Row index of this nested list in its containing adapter. It stays 0 until updateLayouts runs
     * and is passed to every bound cell.
     */
    private var positionInMainAdapter: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        return CellElectionTopRaceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false

        ).let {
            ElectionTopRaceCell(it, parent.context, homePageHandler).apply {
                it.lifecycleOwner = this
                markCreated()
                viewHolders.add(this)
            }
        }
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        // The cast holds because layouts only contains TopRaceElectionLayoutViewModel. The cell
        // receives the model before the binding variables are set.
        val obj = getObjForPosition(position) as TopRaceElectionLayoutViewModel

        (holder as? ElectionTopRaceCell)?.updateRace(obj, positionInMainAdapter)
        // Data-binding variable ids of the top race cell layout
        holder.bind(
            mapOf(
                37 to obj,
                BR.handler to homePageHandler,
                30 to positionInMainAdapter
            )
        )
    }

    override fun getObjForPosition(position: Int): Any? = layouts[position]

    override fun getLayoutIdForPosition(position: Int) = R.layout.cell_election_top_race

    override fun getItemCount() = layouts.size

    /**
     * Updates the layouts and calls notify data set changed
     */
    fun updateLayouts(viewModels: List<TopRaceElectionLayoutViewModel>, positionInMainAdapter: Int) {
        // Unlike the ballot and endorsement adapters, an empty list is accepted here and clears
        // the rows.
        this.layouts = viewModels
        this.positionInMainAdapter = positionInMainAdapter
        notifyDataSetChanged()
    }
}
