/*
 * Renders a race as a fixed list of view models, each row's layout chosen by its type and every
 * row bound to its item plus one shared RaceHandler. The list is a read-only val and the adapter
 * has no method to swap it.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.RaceHeaderCell
import com.velbelix.spectrumnews.databinding.CellRaceHeaderBinding
import com.velbelix.spectrumnews.viewmodel.RaceHandler
import com.velbelix.spectrumnews.viewmodel.RaceLayoutViewModel

class RaceAdapter(private val viewModels: List<RaceLayoutViewModel>,
                  private val handler: RaceHandler) : BaseAdapter() {

    /**
     * Layout ids double as view types, so onCreateViewHolder matches on them; types beyond header,
     * candidates and no-candidates get the feedback footer.
     */
    override fun getLayoutIdForPosition(position: Int) = when ((getObjForPosition(position) as RaceLayoutViewModel).type) {
        RaceLayoutViewModel.RaceLayoutType.HEADER -> R.layout.cell_race_header
        RaceLayoutViewModel.RaceLayoutType.CANDIDATES -> R.layout.cell_race_candidate
        RaceLayoutViewModel.RaceLayoutType.NO_CANDIDATES -> R.layout.cell_race_no_candidate
        else -> R.layout.cell_politics_hub_feedback_footer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Header rows own their lifecycle so their binding can observe LiveData; other layouts
            // use the base holder.
            R.layout.cell_race_header -> RaceHeaderCell(CellRaceHeaderBinding.inflate(inflater, parent, false)).apply {
                binding.lifecycleOwner = this
                markCreated()
                viewHolders.add(this)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val item = getObjForPosition(position)
        holder.bind(mapOf(BR.obj to item,
              BR.handler to handler))
        // Forces the bindings now so a recycled row never shows the previous item's values.
        holder.binding.executePendingBindings()
    }

    override fun getObjForPosition(position: Int): Any = viewModels[position]

    override fun getItemCount() = viewModels.size
}
