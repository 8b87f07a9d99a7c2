package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDateLayoutViewModel

/**
 * Shows one important-date cell per view model. Every row uses the same layout.
 */
class PoliticsHubImportantDatesAdapter(
    private var layouts: List<PoliticsHubDateLayoutViewModel> = emptyList()
) : BaseAdapter() {

    private var positionInMainAdapter = 0

    override fun getObjForPosition(position: Int): Any {
        return layouts[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.cell_politics_hub_important_date
    }

    override fun getItemCount(): Int {
        return layouts.size
    }

    /**
     * Update the layouts responsible for this UI element.
     *
     * @param viewModels The view models that this element will use to display each date
     * @param positionInMainAdapter The position of this adapter in the parent that holds it
     */
    fun updateLayouts(viewModels: List<PoliticsHubDateLayoutViewModel>, positionInMainAdapter: Int) {
        // The whole list is replaced and every row rebinds. No item diffing is done.
        this.layouts = viewModels
        this.positionInMainAdapter = positionInMainAdapter
        notifyDataSetChanged()
    }

}
