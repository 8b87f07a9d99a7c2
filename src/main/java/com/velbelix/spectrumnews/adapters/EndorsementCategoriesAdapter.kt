/*
 * Lists endorsement categories with one layout, binding each with the shared handler and hiding
 * the divider on the last row.
 */
package com.velbelix.spectrumnews.adapters

import android.view.View
import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.EndorsementCategoriesHandler
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel

class EndorsementCategoriesAdapter(
    private var endorsementCategories: List<EndorsementCategoryUiModel> = listOf(),
    private val handler: EndorsementCategoriesHandler
) : SingleLayoutAdapter(R.layout.politics_hub_endorsement_categories_cell) {

    /**
     * @param[holder] RecyclerView.ViewHolder
     * @param[position] item position
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val endorsementCategory = getObjForPosition(position)
        holder.bind(mapOf(BR.obj to endorsementCategory, BR.handler to handler))

        // With three items, positions 0 and 1 show the divider and position 2 hides it. Visibility
        // is set on every bind because recycled views keep their previous state.
        val shouldShowDivider = position != (itemCount - 1) // If not last item, then show divider
        // The nullable lookup skips this step when the layout has no divider view.
        holder.itemView.findViewById<View?>(R.id.endorsements_divider)?.visibility = if (shouldShowDivider) View.VISIBLE else View.GONE
    }

    /**
     * @param[position] item position
     */
    override fun getObjForPosition(position: Int): Any? = endorsementCategories[position]

    /**
     * @return[Int] items count
     */
    override fun getItemCount(): Int = endorsementCategories.size

    /**
     * @param[endorsements] Endorsement list to set adapter
     */
    fun setEndorsementCategories(endorsements: List<EndorsementCategoryUiModel>) {
        // Empty lists are ignored, leaving the previous categories displayed.
        if (endorsements.isNotEmpty()) {
            this.endorsementCategories = endorsements
            notifyDataSetChanged()
        }
    }

}
