/*
 * Serves a list of stance view models to a one-layout list, one stance cell per entry, in list
 * order.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.StanceViewModel

class StanceAdapter(
        private var stances: List<StanceViewModel> = listOf()
) :
    SingleLayoutAdapter(R.layout.politics_hub_stance_cell) {
    override fun getItemCount(): Int {
        return stances.size
    }

    override fun getObjForPosition(position: Int): Any {
        return stances[position]
    }
}
