/*
 * Lists ballot items with one layout, binding each item together with the shared BallotHandler.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.politicshub.BallotHandler
import com.velbelix.spectrumnews.viewmodel.BallotItemUiModel

/**
 * T is the type parameter of each BallotItemUiModel; the adapter passes items through without
 * inspecting it.
 */
class BallotItemAdapter<T>(private var ballotItems: List<BallotItemUiModel<T>>, private val handler: BallotHandler) :
    SingleLayoutAdapter(R.layout.ballot_item_layout) {

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val ballotItem = getObjForPosition(position)
        holder.bind(mapOf(BR.obj to ballotItem, BR.handler to handler))
    }

    override fun getItemCount(): Int = ballotItems.size

    override fun getObjForPosition(position: Int): BallotItemUiModel<T> = ballotItems[position]

    /**
     * An empty list is ignored, so the previous rows stay on screen. Otherwise the list is swapped
     * and every row is rebound.
     */
    fun refreshBallotItems(ballotItems: List<BallotItemUiModel<T>>) {
        if (ballotItems.isNotEmpty()) {
            this.ballotItems = ballotItems
            notifyDataSetChanged()
        }
    }
}
