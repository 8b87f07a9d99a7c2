/*
 * Shows endorsement cards with one layout, binding each endorsement with the shared handler.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.EndorsementsHandler
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.Endorsement

class EndorsementsAdapter(
    private var endorsements: List<Endorsement> = listOf(),
    private val handler: EndorsementsHandler
) : SingleLayoutAdapter(R.layout.endorsement_card_item) {

    override fun getItemCount(): Int = endorsements.size

    override fun getObjForPosition(position: Int): Any? = endorsements[position]

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        holder.bind(mapOf(BR.obj to getObjForPosition(position), BR.handler to handler))
    }

    /**
     * An empty list is ignored, so the cards already shown remain. A non-empty list replaces them
     * and rebinds every row.
     */
    fun setEndorsements(endorsements: List<Endorsement>) {
        if (endorsements.isNotEmpty()) {
            this.endorsements = endorsements
            notifyDataSetChanged()
        }
    }

}
