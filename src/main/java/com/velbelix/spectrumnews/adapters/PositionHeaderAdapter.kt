/*
 * Shows at most one header row, built from the first PositionLevel in the list and bound to the
 * layout's obj variable.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.PositionLevel

class PositionHeaderAdapter(private var positions: List<PositionLevel> = emptyList()) :
    SingleLayoutAdapter(R.layout.position_header) {

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val viewModel = getObjForPosition(position)
        holder.bind(
            mapOf(
                BR.obj to viewModel,
            )
        )
    }

    /**
     * Returns the typed PositionLevel. getItemCount caps the index at 0, so entries after the
     * first are never read.
     */
    override fun getObjForPosition(position: Int): PositionLevel {
        return positions[position]
    }

    /**
     * Exactly one row when there is a position level, none otherwise.
     */
    override fun getItemCount() = minOf(positions.size, 1)

}
