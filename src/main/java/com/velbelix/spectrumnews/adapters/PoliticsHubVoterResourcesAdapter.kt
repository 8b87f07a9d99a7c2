package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubCardLayoutViewModel

/**
 * An adapter that shows the voter resources.
 *
 * @param layouts The initial cells to show to the user, default is no cells and the caller is responsible for feeding
 * this adapter with cells
 * @param pageHandler A handler that this layout will embed and use for interaction on the Recycler View.  Default is null
 * and the caller is responsible for sending one in at a later point if needed
 */
class PoliticsHubVoterResourcesAdapter(
    private var layouts: List<PoliticsHubCardLayoutViewModel> = emptyList(),
    private val pageHandler: HomePageHandler? = null
) : BaseAdapter() {

    private var positionInMainAdapter = 0

    override fun getObjForPosition(position: Int): Any {
        return layouts[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.cell_politics_hub_voter_resource
    }

    /**
     * Each cell gets its view model, the page handler (which may be null) and this adapter's row
     * in the parent. The cell can then report which parent row was interacted with.
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val viewModel = getObjForPosition(position)
        holder.bind(
            mapOf(
                BR.viewModel to viewModel,
                BR.handler to pageHandler,
                BR.positionInMainAdapter to positionInMainAdapter
            )
        )
    }

    override fun getItemCount(): Int {
        return layouts.size
    }

    /**
     * Update the layouts responsible for this UI element.
     *
     * @param viewModels The view models that this element will use to display each voter resource
     * @param positionInMainAdapter The position of this adapter in the parent that holds it
     */
    fun updateLayouts(viewModels: List<PoliticsHubCardLayoutViewModel>, positionInMainAdapter: Int) {
        // Both fields are set before the notify call, so the rebinds it triggers see the new
        // position.
        this.layouts = viewModels
        this.positionInMainAdapter = positionInMainAdapter
        notifyDataSetChanged()
    }

}
