/*
 * Shows ballot view models with a layout chosen by each one's type. Title, header and item layouts
 * get dedicated cell classes created here, with the holder set as the binding's lifecycle owner.
 * Footer and unknown types fall back to BaseAdapter's creation path. Header cells are marked as
 * accessibility headers and bound by the base class. All other cells are bound with both the view
 * model and the handler. updateViewModels replaces the list and redraws everything.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.velbelix.spectrumnews.PoliticsHubBallotHeaderCell
import com.velbelix.spectrumnews.PoliticsHubBallotItemCell
import com.velbelix.spectrumnews.PoliticsHubBallotTitleCell
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.BallotHeaderBinding
import com.velbelix.spectrumnews.databinding.BallotLayoutCardBinding
import com.velbelix.spectrumnews.databinding.BallotTitleBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.viewmodel.BallotLayoutHandler
import com.velbelix.spectrumnews.viewmodel.BallotLayoutViewModel

class BallotAdapter(val handler: BallotLayoutHandler, private var viewModels: List<BallotLayoutViewModel>): BaseAdapter() {
    override fun getLayoutIdForPosition(position: Int): Int {
        return when ((getObjForPosition(position) as BallotLayoutViewModel).type) {
            BallotLayoutViewModel.BallotLayoutType.TITLE -> R.layout.ballot_title
            BallotLayoutViewModel.BallotLayoutType.HEADER -> R.layout.ballot_header
            BallotLayoutViewModel.BallotLayoutType.ITEM -> R.layout.ballot_layout_card
            BallotLayoutViewModel.BallotLayoutType.FOOTER -> R.layout.cell_politics_hub_feedback_footer
            else -> R.layout.cell_ballot_none
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var binding: ViewDataBinding? = null

        // The cases compare viewType against layout ids, so they only match when the view type
        // given is the id returned by getLayoutIdForPosition.
        val holder = when (viewType) {
            R.layout.ballot_title ->  {
                binding = BallotTitleBinding.inflate(layoutInflater, parent, false)
                PoliticsHubBallotTitleCell(binding)
            }
            R.layout.ballot_header ->  {
                binding = BallotHeaderBinding.inflate(layoutInflater, parent, false)
                PoliticsHubBallotHeaderCell(binding)
            }
            R.layout.ballot_layout_card ->  {
                binding = BallotLayoutCardBinding.inflate(layoutInflater, parent, false)
                PoliticsHubBallotItemCell(binding)
            }
            else -> {
                // Returning here skips the lifecycleOwner, markCreated and viewHolders steps
                // below, because the base class creates the footer and fallback cells.
                return super.onCreateViewHolder(parent, viewType)
            }
        }
        // binding is non-null at this point, because each branch that reaches it has assigned
        // binding. Making the holder the lifecycle owner ties the binding's live updates to that
        // cell.
        binding.lifecycleOwner = holder
        holder.markCreated()
        viewHolders.add(holder)
        return holder
    }

    override fun getObjForPosition(position: Int): Any {
        return viewModels[position]
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        if (holder is PoliticsHubBallotHeaderCell) {
            // Header cells get the accessibility header role and only the base binding, without
            // the handler.
            AccessibilityHelper.makeHeader(holder.itemView)
            super.onBindViewHolder(holder, position)
        } else {
            val item = getObjForPosition(position)
            // data binding variable ids: 16 for the view model, 10 for the handler
            holder.bind(mapOf(BR.obj to item, BR.handler to handler))
            // Pending bindings are applied now instead of on the next frame, so the row has its
            // values before it is measured.
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return this.viewModels.count()
    }

    fun updateViewModels(viewModels: List<BallotLayoutViewModel>) {
        this.viewModels = viewModels
        this.notifyDataSetChanged()
    }
}
