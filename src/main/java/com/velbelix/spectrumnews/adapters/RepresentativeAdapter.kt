/*
 * Binds a list of representative models to one card layout and sends row clicks to an
 * office-holder handler. Vacant rows open the vacant-position message's destination, while filled
 * rows with a person open that office holder's details.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.politicshub.OfficeHolderHandler
import com.velbelix.spectrumnews.viewmodel.RepresentativeUiModel

class RepresentativeAdapter(
    private var representatives: List<RepresentativeUiModel> = emptyList(),
    private var vacantPositionMessage: CivicEngineMessage? = null,
    private val handler: OfficeHolderHandler
) : SingleLayoutAdapter(R.layout.representative_layout_card) {

    override fun getObjForPosition(position: Int): RepresentativeUiModel = representatives[position]

    override fun getItemCount(): Int = representatives.size

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val rep = getObjForPosition(position)
        if (rep.isVacant) {
            holder.itemView.setOnClickListener {
                // The click does nothing when the message or its destination is null.
                vacantPositionMessage?.ctaDestination?.let {
                    handler.onVacantPositionClicked(it)
                }
            }
        } else {
            // Recycled views may keep a previous row's listener, so it is cleared first; a filled
            // row without a person then stays unclickable.
            holder.itemView.setOnClickListener(null)
            rep.person?.let { person ->
                holder.itemView.setOnClickListener {
                    handler.onOfficeHolderClicked(
                        rep.email,
                        rep.representativeParty,
                        person,
                        rep.officeHolderTitle,
                        rep.urls
                    )
                }
            }
        }
        // Every row gets both variables, so the layout can show the vacancy message for vacant
        // rows.
        holder.bind(
            mapOf(
                BR.obj to rep,
                BR.vacantPositionMessage to vacantPositionMessage
            )
        )
    }
}
