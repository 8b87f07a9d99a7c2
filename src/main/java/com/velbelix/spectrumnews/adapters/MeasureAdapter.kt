/*
 * Lays out a measure as a list of view models whose type picks each row's layout, with the layout
 * id serving as the view type. Header rows get a dedicated holder that is its own lifecycle owner,
 * while other rows come from the base adapter. Binding picks its variables by item kind, and
 * refreshViewModels swaps the whole list when the shown data changes.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbelix.spectrumnews.MeasureHeaderCell
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.CellMeasureHeaderBinding
import com.velbelix.spectrumnews.politicshub.MeasureHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.MeasureLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.MeasureProConCellViewModel

class MeasureAdapter(private var viewModels: List<MeasureLayoutViewModel>,
                     private val handler: CivicEngineFeedbackHandler,
                     private val measureHandler: MeasureHandler) : BaseAdapter() {

    /**
     * Every item must be a MeasureLayoutViewModel or the cast throws; any type other than the
     * three named here falls to the feedback footer layout.
     */
    override fun getLayoutIdForPosition(position: Int) = when ((getObjForPosition(position) as MeasureLayoutViewModel).type) {
        MeasureLayoutViewModel.MeasureLayoutType.HEADER -> R.layout.cell_measure_header
        MeasureLayoutViewModel.MeasureLayoutType.PRO_CON -> R.layout.cell_measure_pro_con
        MeasureLayoutViewModel.MeasureLayoutType.NO_PRO_CON -> R.layout.cell_measure_no_pro_con
        else -> R.layout.cell_politics_hub_feedback_footer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header holder is its own lifecycleOwner so LiveData in its binding can update;
            // it is marked created and added to viewHolders before being returned.
            R.layout.cell_measure_header -> MeasureHeaderCell(CellMeasureHeaderBinding.inflate(inflater, parent, false)).apply {
                binding.lifecycleOwner = this
                markCreated()
                viewHolders.add(this)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val item = getObjForPosition(position)
        // A pro/con cell's binding reads its side as a snippet; its handler takes the voter's pick.
        holder.bind(if (item is MeasureProConCellViewModel) mapOf(BR.obj to item.proConSnippet, BR.handler to measureHandler)
              else mapOf(BR.obj to item, BR.handler to handler))
        // Applies the bindings at once so the row shows this item's values before it is laid out,
        // not on a later frame.
        holder.binding.executePendingBindings()
    }

    override fun getObjForPosition(position: Int): Any = viewModels[position]

    override fun getItemCount() = viewModels.size

    /** Shows [viewModels] instead, as after the voter's pick changed. */
    fun refreshViewModels(viewModels: List<MeasureLayoutViewModel>) {
        this.viewModels = viewModels
        notifyDataSetChanged()
    }
}
