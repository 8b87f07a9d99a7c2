/*
 * Lists a measure's pro and con snippets in one cell layout and binds each snippet together with a
 * shared MeasureHandler. refreshMeasureProConSnippets replaces the whole list and rebinds every
 * row, with no diffing. It does not check for an empty list, so an empty input clears the rows.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.politicshub.MeasureHandler
import com.velbelix.spectrumnews.viewmodel.MeasureProConSnippet

class MeasureProConSnippetAdapter(
    private var proConSnippets: List<MeasureProConSnippet>,
    private val handler: MeasureHandler
) : SingleLayoutAdapter(R.layout.cell_measure_pro_con) {

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        // 26 and 19 are the data binding variable ids for the snippet and its handler
        holder.bind(mapOf(26 to getObjForPosition(position),
            19 to this.handler))
    }

    override fun getItemCount(): Int {
        return proConSnippets.size
    }

    /**
     * The return type is narrowed to MeasureProConSnippet, so callers get a typed snippet without
     * casting.
     */
    override fun getObjForPosition(position: Int): MeasureProConSnippet {
        return proConSnippets[position]
    }

    /**
     * Refresh Measure ProCon Snippets
     */
    fun refreshMeasureProConSnippets(proConSnippets: List<MeasureProConSnippet>) {
        this.proConSnippets = proConSnippets
        notifyDataSetChanged()
    }
}
