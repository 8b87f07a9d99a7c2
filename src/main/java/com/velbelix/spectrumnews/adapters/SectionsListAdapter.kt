/*
 * Lists SpectrumSection rows in the sections_list layout and binds each section with one shared
 * SectionsListAdapterHandler.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.SpectrumSection

class SectionsListAdapter(
    private val handler: SectionsListAdapterHandler,
    private var sections: List<SpectrumSection>
) : SingleLayoutAdapter(R.layout.sections_list) {

    override fun getObjForPosition(position: Int): SpectrumSection {
        return sections[position]
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val viewModel = getObjForPosition(position)
        holder.bind(
            mapOf(
                BR.obj to viewModel,
                BR.handler to handler
            )
        )
    }

    /**
     * Replaces the sections with whatever list is given, an empty one included, and redraws every
     * row.
     */
    fun refreshSections(sections: List<SpectrumSection>) {
        this.sections = sections
        notifyDataSetChanged()
    }
}
